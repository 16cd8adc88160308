/*
 * Handles the user info request for the personal info screen. Either outcome hides the loading
 * view. A successful response replaces the stored account with its data and reloads the screen.
 */
package com.branelia.fragment;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class UserInfoCallback extends QmCallback {
	final PersonalInfoFragment fragment;

	UserInfoCallback(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void handleSuccess(UserRsp paramUserRsp) {
		this.fragment.showLoading(false);
		if (paramUserRsp.isSuccess()) {
			AppParams.getInstance().setAccount(paramUserRsp.getData());
			this.fragment.loadUserInfo();
		}
	}

	public void handleFailure(UserRsp paramUserRsp, Throwable paramThrowable) {
		this.fragment.showLoading(false);
	}

	/**
	 * Both generic callbacks cast to UserRsp, so the request must yield that type.
	 */
	@Override
	public void onFailed(Object paramObject, Throwable paramThrowable) {
		handleFailure((UserRsp) paramObject, paramThrowable);
	}

	@Override
	public void onSuccess(Object paramObject) {
		handleSuccess((UserRsp) paramObject);
	}
}
