/*
 * Toggles following of the shown user, calling attend when currentUser is not focused and
 * cancelAttention when it is.
 */
package com.branelia.library;

import android.view.View;

import com.cyrerex.lib.utils.GyLog;

class FollowToggleListener implements View.OnClickListener {

	private final ChildrenSpaceActivity activity;
	
	FollowToggleListener(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Requires currentUser to be set, because its focus flag picks the branch.
		if (!activity.currentUser.isFocused()) {
			GyLog.d("---------------------关注---------------------------");
			// 执行关注操作
			activity.attend();
		} else {
			// 取消关注
			GyLog.d("---------------------取消关注---------------------------");
			activity.cancelAttention();
		}
	}

}
