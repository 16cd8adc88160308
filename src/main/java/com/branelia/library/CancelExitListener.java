/*
 * Finishes NewMainActivity when its dialog is cancelled, for example by the back key or a touch
 * outside it.
 */
package com.branelia.library;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnCancelListener {

    final NewMainActivity activity;

    CancelExitListener(NewMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
