/*
 * Click handler that finishes the home activity, with the same effect as HomeBackListener.
 */
package com.branelia.library;

import android.view.View;

class HomeCloseListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomeCloseListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.finish();
  }
}
