/*
 * Background loop that sleeps 30 seconds and then sends an empty message with code 0 to the
 * fragment's timer handler, repeating for as long as the alive flag is true.
 */
package com.branelia.fragment;

/**
 * 定时刷新聊天消息列表
 * 
 */
class PeriodicRefreshRunnable implements Runnable {
		
		final GroupChatFragment fragment;
		
		PeriodicRefreshRunnable(GroupChatFragment fragment){
			this.fragment=fragment;
		}
	
		@Override
		public void run() {
			while (fragment.alive) {
				try {
					// The flag is checked only after each sleep and send, so one more message can
					// arrive after it turns false.
					Thread.sleep(30000);
					fragment.timerHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	
}
