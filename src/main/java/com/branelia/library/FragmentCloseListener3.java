/*
 * When the frog event fragment closes, restarts the frog blink cycle. If the activity still holds
 * the fragment, it also removes the fragment and reloads user info.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class FragmentCloseListener3 implements BaseFragment.OnCloseListener {
  final HomeMainActivity activity;

  FragmentCloseListener3(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClose() {
    activity.startFrogBlink();
    if (activity.frogEventFragment != null) {
      activity.removeFragment(activity.frogEventFragment, -1);
      activity.loadUserInfo();
    }
  }
}
