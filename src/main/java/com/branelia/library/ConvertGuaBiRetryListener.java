/*
 * Handles the retry click on the empty view shown after a failed record refresh by calling
 * loadRecords(true) on the callback's activity.
 */
package com.branelia.library;

import android.view.View;

class ConvertGuaBiRetryListener implements View.OnClickListener {
    final ConvertGuaBiRecordsCallback callback;

    ConvertGuaBiRetryListener(ConvertGuaBiRecordsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadRecords(true);
    }
}
