/*
 * On a user state event, reloads user info at once if this activity is resumed; otherwise it sets
 * needRefreshUser so the reload waits. The Boolean is ignored.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver10;
import com.branelia.util.AppActivityManager;

class UserStateListener implements BooleanObserver10 {
  final HomeMainActivity activity;

  UserStateListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  public void onUserStateChanged(Boolean dummy) {
    if (activity == AppActivityManager.getInstance().getResumedActivity()) {
      activity.loadUserInfo();
    } else {
      activity.needRefreshUser = true;
    }
  }

  @Override
  public void notify(Boolean o) {
    onUserStateChanged(o);
  }
}
