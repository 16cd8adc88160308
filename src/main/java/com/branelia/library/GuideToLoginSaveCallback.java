/*
 * Processes the login response for saving on the guide login screen. Loading is hidden on success
 * and failure alike. When the reply succeeds, the returned user gets the account and password
 * given to this callback, becomes the logged-in user through AppParams, and LoginResultObserver
 * listeners receive true. A failure or an unsuccessful reply leaves the login state as it was.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.LoginResultObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class GuideToLoginSaveCallback extends HttpCallback {
	final GuideToLoginActivity activity;
	final String account;
	final String password;

	GuideToLoginSaveCallback(GuideToLoginActivity activity, String account,
			String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	public void handleLoginSuccess(HDLoginResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			// The credentials are stored on the user before loginUser, so they are present once it
			// is logged in.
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
