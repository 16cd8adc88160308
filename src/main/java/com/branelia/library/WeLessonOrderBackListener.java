/*
 * Closes the order list screen when its back control is tapped.
 */
package com.branelia.library;

import android.view.View;

class WeLessonOrderBackListener implements View.OnClickListener {
    final WeLessonOrderActivity activity;


    WeLessonOrderBackListener(WeLessonOrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
