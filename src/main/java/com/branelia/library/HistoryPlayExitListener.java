/*
 * Finishes the play-history activity, then notifies MooreTabObserver observers with true.
 * HomeTabSwitchListener responds by moving the home pager to page 1.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.event.MooreTabObserver;
import com.branelia.event.NotifyManager;

class HistoryPlayExitListener implements View.OnClickListener {
  final MooreHistoryPlayActivity activity;

  HistoryPlayExitListener(MooreHistoryPlayActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.finish();
    NotifyManager.notifyObservers(MooreTabObserver.class, true);
  }
}
