/*
 * Dismiss listener for a dialog on NewMainActivity; closing the dialog triggers no further action
 * here.
 */
package com.branelia.library;

import android.content.DialogInterface;

class NewMainDismissListener implements DialogInterface.OnDismissListener {
    final NewMainActivity activity;

    NewMainDismissListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
