/*
 * Click handler that finishes the home activity, with the same effect as HomeCloseListener.
 */
package com.branelia.library;

import android.view.View;

class HomeBackListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomeBackListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.finish();
  }
}
