/*
 * After a gift exchange finishes, reloads user info on the parent mode screen and then, through
 * NotifyManager, sends true to observers registered as UserInfoObserver.
 */
package com.branelia.library;

import com.branelia.event.NotifyManager;
import com.branelia.event.UserInfoObserver;
import com.branelia.widget.GiftExchangeDialog;

class GiftExchangeResultListener implements GiftExchangeDialog.OnResult {
    final ParentModeActivity activity;

    GiftExchangeResultListener(ParentModeActivity parentModeActivity) {
        this.activity = parentModeActivity;
    }

    @Override
    public void onResult() {
        this.activity.loadUserInfo();
        NotifyManager.notifyObservers(UserInfoObserver.class, Boolean.valueOf(true));
    }
}
