package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

/**
 * Reply handler for following. On success it marks the current user as followed, raises the
 * follower count by one locally and redraws the user info; failures are ignored.
 */
class FocusOnCallback extends QmCallback<BaseRsp> {

	final ChildrenSpaceActivity activity;
	
	FocusOnCallback(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseRsp rsp) {
		activity.currentUser.setFocused(true);
		activity.currentUser.setFocusedcount(activity.currentUser
				.getFocusedcount() + 1);
		activity.showUserInfo(activity.currentUser);
	}

	@Override
	public void onFailed(BaseRsp rsp, Throwable throwable) {
	}

}
