/*
 * Click handler that finishes the medal wall activity, closing the screen.
 */
package com.branelia.library;

import android.view.View;

class MedalWallCloseListener implements View.OnClickListener {
  final MedalWallActivity2 activity;

  MedalWallCloseListener(MedalWallActivity2 act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.finish();
  }
}
