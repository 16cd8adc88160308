/*
 * Callback for the user info request. On success it stores the user, shows it, reloads the works,
 * stores the rank data and shows the medal. currentUser is set before showUserInfo and loadWorks
 * are called. On failure it only hides loading; an unsuccessful reply changes nothing.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class ChildrenSpaceUserCallback extends QmCallback {
	final ChildrenSpaceActivity activity;
	
	ChildrenSpaceUserCallback(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}

	public void handleUserResponse(UserRsp response) {
		if (response.isSuccess()) {
			activity.currentUser = response.getData();
			activity.showUserInfo(activity.currentUser);
			activity.loadWorks(true, true);
			activity.rankModel = response.getMilitary();
			activity.showMedal();
		}
	}

	public void handleUserFailure(UserRsp response, Throwable e) {
		activity.showLoading(false);
	}
	
	public void onSuccess(Object response) {
		handleUserResponse((UserRsp) response);
	}

	@Override
	public void onFailed(Object response, Throwable e) {
		handleUserFailure((UserRsp) response, e);
	}
}
