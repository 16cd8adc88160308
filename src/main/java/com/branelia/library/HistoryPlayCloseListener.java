/*
 * Click handler that finishes the play-history activity and closes the screen, with no other
 * effect.
 */
package com.branelia.library;

import android.view.View;

class HistoryPlayCloseListener implements View.OnClickListener {
  final MooreHistoryPlayActivity activity;

  HistoryPlayCloseListener(MooreHistoryPlayActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.finish();
  }
}
