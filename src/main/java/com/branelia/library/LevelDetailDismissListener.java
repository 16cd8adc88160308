/*
 * When the medal popup is dismissed, clears both isShowingMedal and showMedalNow, so a later
 * scene-list reply does not call showMedal by itself.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class LevelDetailDismissListener implements PopupWindow.OnDismissListener {
    final LevelDetailActivity activity;

    LevelDetailDismissListener(LevelDetailActivity levelDetailActivity) {
        activity = levelDetailActivity;
    }

    @Override
    public void onDismiss() {
        activity.isShowingMedal = false;
        activity.showMedalNow = false;
    }
}
