/*
 * Posted after a refresh, it selects the final row of the chat list, reaching the fragment through
 * the callback that created it.
 */
package com.branelia.fragment;

class ScrollToBottomRunnable implements Runnable {
		
		final MessageListCallback outer;
		
		ScrollToBottomRunnable(MessageListCallback outer){
			this.outer=outer;
		}
		
		@Override
		public void run() {
			outer.fragment.chatList.getRefreshableView().setSelection(outer.fragment.messages.size() - 1);
		}
}
