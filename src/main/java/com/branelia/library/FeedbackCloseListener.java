/*
 * Close button handler for the feedback screen; it hides the soft keyboard first and then finishes
 * FeedbackActivity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class FeedbackCloseListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.finish();
    }
}
