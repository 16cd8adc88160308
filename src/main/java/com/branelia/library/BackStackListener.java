/*
 * Runs user info loading that was put off while fragments were stacked: once the back stack is
 * empty and needRefreshUser is set, it clears the flag and then reloads.
 */
package com.branelia.library;

import android.support.v4.app.FragmentManager;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final ParentModeActivity activity;

    BackStackListener(ParentModeActivity parentModeActivity) {
        this.activity = parentModeActivity;
    }

    @Override
    public void onBackStackChanged() {
        if (this.activity.needRefreshUser && this.activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.activity.needRefreshUser = false;
            this.activity.loadUserInfo();
        }
    }
}
