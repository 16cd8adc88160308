/*
 * Observer that reloads home data on every notification, whatever the Boolean value and whether or
 * not the activity is in front.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver14;

class RefreshAfterEventListener implements BooleanObserver14 {
  final HomeMainActivity activity;

  RefreshAfterEventListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onRefreshNeeded(Boolean dummy) {
    activity.loadData();
  }

  @Override
  public void notify(Boolean o) {
    onRefreshNeeded(o);
  }
}
