/*
 * Reloads the selected day's records when notified with true. False does nothing, and a null value
 * throws when it is unboxed.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver3;

class ReadRecordRefreshCallback implements BooleanObserver3 {
    ReadRecordRefreshCallback(ReadRecordActivity activity) {

        this.activity = activity;

    }
    public void onResult(Boolean t) {
        if (t) {
            activity.loadDayRecords();
        }
    }

    @Override
    public void notify(Boolean o) {
        onResult(o);
    }

    final ReadRecordActivity activity;
}
