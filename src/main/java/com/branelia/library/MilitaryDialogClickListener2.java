/*
 * Button handler for the military update dialog that always dismisses the dialog first, then acts
 * on the type it was built with.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.widget.DialogUpdateMilitary;

class MilitaryDialogClickListener2 implements View.OnClickListener {
  final HomeMainActivity activity;

  final DialogUpdateMilitary dialog;

  final int type;

  MilitaryDialogClickListener2(HomeMainActivity activity, DialogUpdateMilitary dialog, int type) {
    this.activity = activity;
    this.dialog = dialog;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    // Type 2 only closes the dialog, type 1 reloads the rank, and any other value opens
    // MedalActivity.
    if (type == 2) {
      return;
    } else if (type == 1) {
      activity.loadMilitaryRank();
      return;
    } else {
      //立即查看
      MedalActivity.start(activity);
      return;
    }
  }
}
