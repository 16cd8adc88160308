/*
 * Handles the guide's login request for one account and clears the activity's isLoginRequesting
 * flag on every outcome. On success, the user is saved and logged in and the params are persisted
 * before proceed runs for the same account. An unsuccessful reply or a failure shows the login
 * prompt again.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class GuideLoginCallback extends HttpCallback {

	final GuideActivity activity;
	final String account;

	GuideLoginCallback(GuideActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	public void handleLoginSuccess(HDLoginResponse response) {
		// closeDialog starts true so the finally block hides loading on the prompt path and on any
		// exception thrown by the steps inside the try.
		boolean closeDialog = true;
		activity.isLoginRequesting = false;
		try {
			if (response.isSuccess()) {
				AppParams.getInstance().setSavedUser(response.user);
				AppParams.getInstance().loginUser(response.user);
				// The user is stored and persisted before proceed runs, so the saved state is
				// already written when the flow continues.
				AppParams.getInstance().saveAppParams2();
				// the loading indicator stays up while proceeding
				closeDialog = false;
				activity.proceed(account);
			} else {
				activity.showLoginPrompt(account);
			}
		} finally {
			if (closeDialog) {
				activity.showLoading(false);
			}
		}
	}

	public void handleLoginFailure(HDLoginResponse response, Throwable error) {
		activity.showLoading(false);
		activity.isLoginRequesting = false;
		activity.showLoginPrompt(account);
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
