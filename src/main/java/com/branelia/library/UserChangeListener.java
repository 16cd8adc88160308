/*
 * On a user info change, requests scene data at once if NewMainActivity is the resumed activity;
 * otherwise it only sets needRefresh.
 */
package com.branelia.library;

import com.branelia.event.UserInfoObserver;
import com.branelia.util.AppActivityManager;

class UserChangeListener implements UserInfoObserver {
    final NewMainActivity activity;

    UserChangeListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public void handleStateChanged(Boolean bool) {
        if (this.activity == AppActivityManager.getInstance().getResumedActivity()) {
            this.activity.requestSceneData();
        } else {
            this.activity.needRefresh = true;
        }
    }

    @Override
    public void notify(Boolean o) {
        handleStateChanged(o);
    }
}
