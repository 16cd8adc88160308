/*
 * Closes the template choice screen on any click by calling finish on the activity given to the
 * constructor.
 */
package com.branelia.library;

import android.view.View;

class MouldboardChooseFinishListener implements View.OnClickListener {


    final MouldboardChooseActivity activity;

    MouldboardChooseFinishListener(MouldboardChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
