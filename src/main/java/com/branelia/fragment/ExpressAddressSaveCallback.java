/*
 * Handles the reply to the express address save. Every reply that reaches onSuccess hides the
 * spinner and logs an analytics event; only a successful one also stores the returned account,
 * notifies AccountUpdateObserver listeners and closes the screen. A failed request only hides the
 * spinner.
 */
package com.branelia.fragment;

import android.app.Activity;

import com.branelia.AppParams;
import com.branelia.analytics.Analytics;
import com.branelia.event.AccountUpdateObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

import java.util.HashMap;
import java.util.Map;

class ExpressAddressSaveCallback extends QmCallback {

	final ExpressAddressFragment fragment;

	ExpressAddressSaveCallback(ExpressAddressFragment fragment){
		this.fragment = fragment;
	}

	public void handleSave(UserRsp rsp) {
		fragment.showLoading(false);
		final Map<String, String> param = new HashMap<>();
		// The event parameter named id carries the good's price, and the event is sent before
		// isSuccess is checked, so refused saves are logged too.
		param.put("id", String.valueOf(fragment.goodModel.price));
		Analytics.getInstance().onEvent("cz_ac11", param);
		if (rsp.isSuccess()) {
			// The flag is set on the fragment before it closes, and the account is stored before
			// observers are notified of the update.
			fragment.loadingAddress = true;
			AppParams.getInstance().setAccount(rsp.getData());
			NotifyManager.notifyObservers(AccountUpdateObserver.class, true);
			// Closes only once the address is saved; a save the server refuses keeps the screen
			// open with what was typed, as a failed request does.
			fragment.closeSelf(Activity.RESULT_OK);
		}
	}

	public void handleSaveFailure(UserRsp rsp, Throwable error) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object result, Throwable error) {
		handleSaveFailure((UserRsp) result, error);
	}

	@Override
	public void onSuccess(Object result) {
		handleSave((UserRsp) result);
	}
}
