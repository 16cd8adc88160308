/*
 * Closes the lesson list screen when its back control is tapped.
 */
package com.branelia.library;

import android.view.View;

class WeLessonBackListener implements View.OnClickListener {
    final WeLessonActivity activity;

    WeLessonBackListener(WeLessonActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
