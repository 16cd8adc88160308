/*
 * Handles a login made from the guide login screen. Loading is hidden on every outcome. On a
 * successful reply, the account and password from construction are set on the returned user before
 * loginUser. LoginResultObserver listeners are then notified with true. GuideToLoginListener
 * implements that observer and moves to home on true.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.LoginResultObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class GuideToLoginRetainCallback extends HttpCallback {
	final GuideToLoginActivity activity;
	final String account;
	final String password;

	GuideToLoginRetainCallback(GuideToLoginActivity activity, String account,
			String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	public void handleLoginSuccess(HDLoginResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			// The credentials are set before loginUser, so the logged-in user carries them.
			response.user.loginAccount = account;
			response.user.loginPassword = password;
			AppParams.getInstance().loginUser(response.user);
			NotifyManager.notifyObservers(LoginResultObserver.class, true);
		}
	}

	public void handleLoginFailure(HDLoginResponse response, Throwable error) {
		activity.showLoading(false);
	}

	@Override
	public void onSuccess(Object resObj) {
		handleLoginSuccess((HDLoginResponse) resObj);
	}

	@Override
	public void onFailed(Object resObj, Throwable error) {
		handleLoginFailure((HDLoginResponse) resObj, error);
	}

}
