/*
 * Handles the reply to a send request. The loading indicator is hidden in every case, and on
 * success the input is cleared, the list is reloaded in full and BooleanObserver19 observers are
 * notified with true.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver19;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class SendMessageCallback extends HttpCallback<GyBaseResponse> {
	
	final GroupChatFragment fragment;
	
	SendMessageCallback(GroupChatFragment fragment){
		this.fragment=fragment;
	}
	
	
	@Override
	public void onSuccess(GyBaseResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			fragment.inputEdit.setText("");
			fragment.loadMessages(true);
			NotifyManager.notifyObservers(BooleanObserver19.class,true);
		}
	}
	
	@Override
	public void onFailed(GyBaseResponse response, Throwable catcher) {
		// On failure the typed text stays in the input so it can be sent again.
		fragment.showLoading(false);
	}
}
