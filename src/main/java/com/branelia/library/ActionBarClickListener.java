/*
 * Forwards each click on its view to the detail activity's startVoiceAnim, using the activity
 * reference passed in at construction.
 */
package com.branelia.library;

import android.view.View;

class ActionBarClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;

    ActionBarClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startVoiceAnim();
    }
}
