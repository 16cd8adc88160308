/*
 * Handles a request reply for the tree game screen. Success unlocks the jigsaws and notifies
 * BooleanObserver12 observers. Error code 403 opens the buy-VIP dialog, whose button leads to the
 * buy page.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.branelia.event.NotifyManager;
import com.branelia.event.BooleanObserver12;
import com.branelia.util.DialogFactory;

class TreeGameCallback extends HttpCallback<GyBaseResponse> {
	final TreeGameBaseActivity activity;
	TreeGameCallback(TreeGameBaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		activity.showLoading(false);
		// Any other unsuccessful code only hides the loading state.
		if (response.isSuccess()) {
			activity.unlockJigsaws();
			NotifyManager.notifyObservers(BooleanObserver12.class, true);
		} else if (response.errorCode == 403) {
			// 权限错误，提示进入购买页面
			DialogFactory.showBuyVipDialog(activity, -1, new ShowBuyPageListener(this));
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable error) {
		activity.showLoading(false);
	}
}
