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
        // needLoadMainData is set. The payload value is ignored.
        if (this.activity == AppActivityManager.getInstance().getResumedActivity()) {
            this.activity.loadMainData();
        } else {
            this.activity.needLoadMainData = true;
        }
    }

    @Override
    public void notify(Object o) {
        handleProfileChanged((Boolean) o);
    }
}
