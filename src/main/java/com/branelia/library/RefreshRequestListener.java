/*
 * On a refresh event, reloads at once if this activity is the resumed one; otherwise it sets
 * needRefreshData so the reload waits. The Boolean payload is ignored.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver4;
import com.branelia.util.AppActivityManager;

class RefreshRequestListener implements BooleanObserver4 {
  final HomeMainActivity activity;

  RefreshRequestListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onRefreshRequested(Boolean dummy) {
    if (activity == AppActivityManager.getInstance().getResumedActivity()) {
      activity.loadData();
    } else {
      activity.needRefreshData = true;
    }
  }

  @Override
  public void notify(Boolean o) {
    onRefreshRequested(o);
  }
}
