/*
 * Handles the card purchase request. Either outcome hides the loading indicator; success unlocks
 * the cards and notifies CardUnlockObserver observers with true, while error code 403 opens the
 * buy page, whose result listener calls buyCards again.
 */
package com.branelia.fragment;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.notify.CardUnlockObserver;
import com.branelia.event.NotifyManager;
import com.cyrerex.lib.http.HttpCallback;

class GameThinkLinkBuyCallback extends HttpCallback {
	
	final GameThinkLinkBaseFragment fragment;
	
	GameThinkLinkBuyCallback(final GameThinkLinkBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onSubmitResponse(GyBaseResponse result) {
		fragment.showLoading(false);
		if (result.isSuccess()) {
			fragment.unlockCards();
			
			NotifyManager.notifyObservers(CardUnlockObserver.class, Boolean.valueOf(true));
		} else if (result.errorCode == 403) {
			fragment.getParentActivity().showBuyPage(new GameThinkLinkBuyResultListener(this));
		}
	}
	
	public void onSubmitFailed(GyBaseResponse response, Throwable t) {
		fragment.showLoading(false);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFailed(Object result, Throwable throwable) {
		this.onSubmitFailed((GyBaseResponse)result, throwable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		this.onSubmitResponse((GyBaseResponse)result);
	}
}
