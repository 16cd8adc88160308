/*
 * View click handler that calls screenshot on the activity's gameView and passes the
 * NewGameBaseActivity itself.
 */
package com.branelia.library;

import android.view.View;

class ScreenshotClickListener implements View.OnClickListener {

    final NewGameBaseActivity activity;

    ScreenshotClickListener(NewGameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gameView.screenshot(activity);
    }
}
