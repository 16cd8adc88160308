/*
 * After the medal list dialog closes, shows the level-complete dialog with the total count and
 * picture from the same pass response, so the medals come before the completion dialog.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.network.response.UpdatePassResponse;

class MedalDialogDismissListener implements DialogInterface.OnDismissListener {
    final UpdatePassCallback parent;
    final UpdatePassResponse response;

    MedalDialogDismissListener(UpdatePassCallback updatePassCallback, UpdatePassResponse updatePassResponse) {
        this.parent = updatePassCallback;
        this.response = updatePassResponse;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.parent.activity.showCompleteLevelDialog(this.response.totalCount, this.response.hzpic);
    }
}
