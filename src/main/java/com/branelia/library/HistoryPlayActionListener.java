/*
 * Click handler that asks the play-history activity to show its clear dialog through
 * showClearDialog.
 */
package com.branelia.library;

import android.view.View;

class HistoryPlayActionListener implements View.OnClickListener {
  final MooreHistoryPlayActivity activity;

  HistoryPlayActionListener(MooreHistoryPlayActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.showClearDialog();
  }
}
