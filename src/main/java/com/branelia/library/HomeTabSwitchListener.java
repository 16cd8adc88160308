/*
 * Tab observer that moves the home pager to page 1 when notified, unless pushPage equals "radio".
 * The Boolean value is ignored, and a null pushPage still switches.
 */
package com.branelia.library;

import com.branelia.event.MooreTabObserver;

class HomeTabSwitchListener implements MooreTabObserver {
  final MooreHomeActivity activity;

  HomeTabSwitchListener(MooreHomeActivity act) {
    activity = act;
  }

  public void onTabRequest(Boolean state) {
    if (!"radio".equals(activity.pushPage)) {
      activity.viewPager.setCurrentItem(1);
    }
  }

  @Override
  public void notify(Boolean value) {
    onTabRequest(value);
  }
}
