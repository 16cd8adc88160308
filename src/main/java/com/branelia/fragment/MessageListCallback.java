/*
 * Handles the reply to a message-list request for the group chat fragment. Success and failure
 * both hide the loading indicator and end the pull-to-refresh state. On a successful response, a
 * refresh replaces the list and then scrolls to its last row, while any other load inserts the
 * returned page above the rows already shown. Both branches reverse the page before adding it.
 */
package com.branelia.fragment;

import com.branelia.network.model.GroupMessageModel;
import com.branelia.network.response.GroupMessageResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

import java.util.ArrayList;
import java.util.Collections;

class MessageListCallback extends HttpCallback<GroupMessageResponse> {
	
	final GroupChatFragment fragment;
	/**
	 * True to replace the whole list, false to insert the returned page before the current
	 * messages.
	 */
	final boolean refresh;
	
	MessageListCallback(GroupChatFragment fragment,boolean refresh){
		this.fragment=fragment;
		this.refresh=refresh;
	}

	@Override
	public void onSuccess(GroupMessageResponse response) {
		fragment.showLoading(false);
		fragment.chatList.onRefreshComplete();
		if (response.isSuccess()) {
			// The role is stored before branching, so it is updated by refreshes and by page loads
			// alike.
			fragment.role=response.childrenrole;
			if (refresh) {
				fragment.messages.clear();
				ArrayList<GroupMessageModel> messagelist = response.messagelist;
				// Reversal happens in place on the response's own list; e.g. a page [m3, m2, m1]
				// is added as [m1, m2, m3].
				Collections.reverse(messagelist);
				fragment.messages.addAll(messagelist);
				fragment.chatAdapter.notifyDataSetChanged();
				// Selecting the last row is deferred 300 ms through the fragment's handler instead
				// of running straight after notifyDataSetChanged.
				fragment.getHandler().postDelayed(new ScrollToBottomRunnable(this), 300);
			}else{
				// An empty or null page shows the "no more" toast.
				if (response.messagelist == null || response.messagelist.size() == 0) {
					fragment.showToast(fragment.getString(R.string.nomore));
				} else {
					ArrayList<GroupMessageModel> messagelist = response.messagelist;
					Collections.reverse(messagelist);
					// Index 0 puts the whole page above the existing rows, which keep their order
					// below it.
					fragment.messages.addAll(0, messagelist);
					fragment.chatAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	public void onFailed(GroupMessageResponse response, Throwable error) {
		fragment.showLoading(false);
		// On failure the list is left as it was; only the indicators are cleared.
		fragment.chatList.onRefreshComplete();
	}
}
