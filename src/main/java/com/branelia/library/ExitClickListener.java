/*
 * View click handler that finishes the NewGameBaseActivity it was built with.
 */
package com.branelia.library;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final NewGameBaseActivity activity;

    ExitClickListener(NewGameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
