/*
 * View click handler that calls replay on the NewGameBaseActivity it was built with.
 */
package com.branelia.library;

import android.view.View;

class NewGameBaseClickListener implements View.OnClickListener {

    final NewGameBaseActivity activity;

    NewGameBaseClickListener(NewGameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replay();
    }
}
