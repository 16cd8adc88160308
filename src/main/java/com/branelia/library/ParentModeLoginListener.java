/*
 * Reacts to user info changes on the parent mode screen. With no account it opens the login screen
 * and stops; otherwise it updates the login text and then either reloads user info now or defers
 * the reload.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.UserInfoObserver;
import com.branelia.util.AppActivityManager;

class ParentModeLoginListener implements UserInfoObserver {
    final ParentModeActivity activity;

    ParentModeLoginListener(ParentModeActivity parentModeActivity) {
        this.activity = parentModeActivity;
    }

    public void handleLoginChanged(Boolean bool) {
        if (AppParams.getInstance().getAccount() == null) {
            LoginActivity.start(this.activity, false);
            return;
        }
        this.activity.updateLoginText();
        // The reload runs at once only when this activity is the resumed one and no fragment is
        // stacked. Otherwise needRefreshUser is set, and BackStackListener reloads once the stack
        // empties.
        if (this.activity.equals(AppActivityManager.getInstance().getResumedActivity()) && this.activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.activity.loadUserInfo();
        } else {
            this.activity.needRefreshUser = true;
        }
    }

    @Override
    public void notify(Boolean o) {
        handleLoginChanged(o);
    }
}
