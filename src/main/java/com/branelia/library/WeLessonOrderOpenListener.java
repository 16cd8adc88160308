/*
 * Opens the order list screen from the lesson list screen when tapped.
 */
package com.branelia.library;

import android.view.View;

class WeLessonOrderOpenListener implements View.OnClickListener {
    final WeLessonActivity activity;

    WeLessonOrderOpenListener(WeLessonActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        WeLessonOrderActivity.start(activity);
    }
}
