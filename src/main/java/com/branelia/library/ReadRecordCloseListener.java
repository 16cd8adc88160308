/*
 * Finishes the reading-record screen when its close view is clicked.
 */
package com.branelia.library;

import android.view.View;

class ReadRecordCloseListener implements View.OnClickListener {
    ReadRecordCloseListener(ReadRecordActivity activity) {

        this.activity = activity;

    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
    final ReadRecordActivity activity;
}
