/*
 * Click handler for the military dialog buttons. The dialog is always dismissed first, then the
 * stored type picks the follow-up action.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.widget.DialogUpdateMilitary;

class MilitaryDialogClickListener implements View.OnClickListener {
    final NewMainActivity activity;
    final DialogUpdateMilitary dialog;
    final int type;

    MilitaryDialogClickListener(NewMainActivity newMainActivity, DialogUpdateMilitary dialogUpdateMilitary, int type) {
        this.activity = newMainActivity;
        this.dialog = dialogUpdateMilitary;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Type 2 only closes the dialog, type 1 requests rank data, and any other type opens the
        // medal screen.
        if (this.type != 2) {
            if (this.type == 1) {
                this.activity.requestRankData();
            } else {
                MedalActivity.start(this.activity);
            }
        }
    }
}
