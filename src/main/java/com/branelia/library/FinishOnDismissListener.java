/*
 * Closes the song play activity when the star notice shown by GrowCountCallback is dismissed,
 * reaching the activity through that callback's song listener.
 */
package com.branelia.library;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final GrowCountCallback callback;

    FinishOnDismissListener(GrowCountCallback growCountCallback) {
        this.callback = growCountCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.songListener.activity.finish();
    }
}
