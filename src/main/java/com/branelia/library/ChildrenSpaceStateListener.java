/*
 * Reacts to a boolean state change. If the activity is the resumed one and has no fragment on its
 * back stack, it reloads user info at once. Otherwise it sets needRefresh so the reload can happen
 * later.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver10;
import com.branelia.util.AppActivityManager;

class ChildrenSpaceStateListener implements BooleanObserver10 {
	final ChildrenSpaceActivity activity;
	
	ChildrenSpaceStateListener(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}

	public void handleStateChanged(Boolean state) {
		if(activity.equals(AppActivityManager.getInstance().getResumedActivity()) && activity.getSupportFragmentManager().getBackStackEntryCount()==0) {
			activity.loadUserInfo();
		} else {
			activity.needRefresh = true;
		}
	}

	@Override
	public void notify(Boolean state) {
		handleStateChanged(state);
	}
}
