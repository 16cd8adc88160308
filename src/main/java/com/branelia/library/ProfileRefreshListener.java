package com.branelia.library;

import com.branelia.event.VipStateObserver;
import com.branelia.util.AppActivityManager;

class ProfileRefreshListener implements VipStateObserver {
    final NewMainActivity activity;

    ProfileRefreshListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public void handleProfileChanged(Boolean bool) {
        // Main data loads right away only while this activity is resumed. Otherwise
        // needRefresh is set. The payload value is ignored.
        if (this.activity == AppActivityManager.getInstance().getResumedActivity()) {
            this.activity.loadMainData();
        } else {
            this.activity.needRefresh = true;
        }
    }

    @Override
    public void notify(Boolean o) {
        handleProfileChanged(o);
    }
}
