/*
 * Dialog button handler that starts the fragment's asynchronous cache clear and then dismisses the
 * dialog.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class ConfirmClearDialogListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    ConfirmClearDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearCacheAsync();
        dialog.dismiss();
    }
}
