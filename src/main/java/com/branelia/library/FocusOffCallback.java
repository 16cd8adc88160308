/*
 * Reply handler for unfollowing. On success it marks the current user as not followed, lowers the
 * follower count by one locally and redraws the user info; failures are ignored.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class FocusOffCallback extends QmCallback<BaseRsp> {

	final ChildrenSpaceActivity activity;
	
	FocusOffCallback(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseRsp rsp) {
		activity.currentUser.setFocused(false);
		activity.currentUser.setFocusedcount(activity.currentUser
				.getFocusedcount() - 1);
		activity.showUserInfo(activity.currentUser);
	}

	@Override
	public void onFailed(BaseRsp rsp, Throwable throwable) {
	}

}
