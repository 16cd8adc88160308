/*
 * Reacts to login results. With no logged-in user it requests the user level, whatever the flag
 * says. With a user, only true broadcasts login completion, opens home and finishes the activity.
 * With a user and false, nothing happens.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.LoginCompletedObserver;
import com.branelia.event.LoginResultObserver;
import com.branelia.event.NotifyManager;

class GuideToLoginListener implements LoginResultObserver {
	final GuideToLoginActivity activity;

	GuideToLoginListener(GuideToLoginActivity activity) {
		this.activity = activity;
	}

	public void handleResult(Boolean success) {
		if (AppParams.getInstance().getUser() == null) {
			activity.requestUserLevel();
		} else if (success) {
			NotifyManager.notifyObservers(LoginCompletedObserver.class, true);
			activity.startActivity(HomeMainActivity.class);
			activity.finish();
		}
	}

	@Override
	public void notify(Boolean object) {
		handleResult(object);
	}

}
