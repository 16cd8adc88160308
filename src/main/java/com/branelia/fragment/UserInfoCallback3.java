/*
 * Callback that refreshes the stored user account. A success stores the account and notifies
 * BooleanObserver10 observers with true. Any response, successful or not, then closes the fragment
 * with -1, while a transport failure only hides loading and leaves the fragment open.
 */
package com.branelia.fragment;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class UserInfoCallback3 extends QmCallback{

	final DetailAddressFragment fragment;

	UserInfoCallback3(DetailAddressFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public void handleUserResponse(UserRsp rsp) {
		fragment.showLoading(false);
		if (rsp.isSuccess()) {
			AppParams.getInstance().setAccount(rsp.getData());
			NotifyManager.notifyObservers(BooleanObserver10.class, true);
		}
		fragment.closeSelf(-1);
	}

	public void handleUserFailure(UserRsp rsp, Throwable throwable) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		handleUserFailure((UserRsp) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		handleUserResponse((UserRsp) o);
	}
}
