/*
 * Closes the listening screen when the attached view is clicked, by finishing the activity it was
 * built with.
 */
package com.branelia.library;

import android.view.View;

class AllListenCloseListener implements View.OnClickListener {
    final AllListenActivity activity;

    AllListenCloseListener(AllListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
