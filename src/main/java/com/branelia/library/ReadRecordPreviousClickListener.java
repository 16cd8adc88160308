/*
 * Moves the reading record to the previous month, first clearing the selected day record so the
 * detail list has no day until one is bound again.
 */
package com.branelia.library;

import android.view.View;

class ReadRecordPreviousClickListener implements View.OnClickListener {
    ReadRecordPreviousClickListener(ReadRecordActivity activity) {

        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        activity.dayRecordModel = null;
        activity.prevMonth();
    }
    final ReadRecordActivity activity;
}
