/*
 * Dialog button handler for SpeakFinishActivity that ignores which button was pressed. It notifies
 * BooleanObserver7, BooleanObserver6 and BooleanObserver18 observers with true, in that order, and
 * then finishes the activity.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.event.BooleanObserver6;
import com.branelia.event.BooleanObserver7;
import com.branelia.event.BooleanObserver18;
import com.branelia.event.NotifyManager;

class SpeakFinishDialogListener implements DialogInterface.OnClickListener {

    final SpeakFinishActivity activity;
    SpeakFinishDialogListener(SpeakFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        NotifyManager.notifyObservers(BooleanObserver7.class, true);
        NotifyManager.notifyObservers(BooleanObserver6.class, true);
        NotifyManager.notifyObservers(BooleanObserver18.class, true);
        activity.finish();
    }

}
