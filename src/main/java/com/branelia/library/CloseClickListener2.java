/*
 * Closes the video screen by finishing WatchVideoActivity when the attached view is clicked.
 */
package com.branelia.library;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final WatchVideoActivity activity;

    CloseClickListener2(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
