/*
 * Closes the top-children screen on any click by calling finish on the activity given to the
 * constructor.
 */
package com.branelia.library;

import android.view.View;

class MoreTopChldrenFinishListener implements View.OnClickListener {


    final MoreTopChldrenActivity activity;

    MoreTopChldrenFinishListener(MoreTopChldrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
