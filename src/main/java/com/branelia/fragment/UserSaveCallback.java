/*
 * Handles the reply to saving user info. On success it stores the returned account and broadcasts
 * true to BooleanObserver10 observers, such as RefreshOnSuccessListener, which reload the view.
 * Failure does nothing.
 */
package com.branelia.fragment;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class UserSaveCallback extends QmCallback {
	final PersonalInfoFragment fragment;

	UserSaveCallback(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void handleSuccess(UserRsp paramUserRsp) {
		AppParams.getInstance().setAccount(paramUserRsp.getData());
		NotifyManager.notifyObservers(BooleanObserver10.class, Boolean.valueOf(true));
	}

	public void handleFailure(UserRsp paramUserRsp, Throwable paramThrowable) {
	}

	/**
	 * Both generic callbacks cast to UserRsp before handing off.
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
