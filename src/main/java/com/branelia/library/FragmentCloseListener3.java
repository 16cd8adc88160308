package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class FragmentCloseListener3 implements BaseFragment.OnCloseListener {
  final HomeMainActivity activity;

  FragmentCloseListener3(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClose() {
    // State resets even with no current fragment. Removal and the UI update happen only when one
    // exists.
    activity.resetFragmentState();
    if (activity.currentFragment != null) {
      activity.removeFragment(activity.currentFragment, -1);
      activity.updateUi();
    }
  }
}
