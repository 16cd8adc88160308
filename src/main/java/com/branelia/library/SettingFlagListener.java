/*
 * Hides the settings new flag on the parent mode screen when the setting event carries true. A
 * false payload leaves the flag as it is, and a null payload throws when booleanValue is called.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.event.SettingFlagObserver;

class SettingFlagListener implements SettingFlagObserver {
    final ParentModeActivity activity;

    SettingFlagListener(ParentModeActivity parentModeActivity) {
        this.activity = parentModeActivity;
    }

    public void handleSettingChanged(Boolean bool) {
        if (bool.booleanValue()) {
            this.activity.settingNewFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void notify(Boolean o) {
        handleSettingChanged(o);
    }
}
