/*
 * Closes the watching activity when the attached view is clicked, with no confirmation or other
 * check.
 */
package com.branelia.library;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WatchTvActivity activity;

    FinishClickListener(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
