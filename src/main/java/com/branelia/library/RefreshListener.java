/*
 * Reloads main data on NewMainActivity whenever a main refresh event arrives, ignoring the Boolean
 * payload and whether the activity is resumed.
 */
package com.branelia.library;

import com.branelia.event.MainRefreshObserver;

class RefreshListener implements MainRefreshObserver {
    final NewMainActivity activity;

    RefreshListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public void handleRefresh(Boolean bool) {
        this.activity.loadMainData();
    }

    @Override
    public void notify(Boolean o) {
        handleRefresh(o);
    }
}
