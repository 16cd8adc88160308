/*
 * Jumps the pager to page 1 without animation and shows the song bar, matching
 * HomePageChangeListener's settings for page 1.
 */
package com.branelia.library;

import android.view.View;

class HomeTabTwoSwitchListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomeTabTwoSwitchListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.viewPager.setCurrentItem(1, false);
    activity.playSongLayout.setVisibility(View.VISIBLE);
  }
}
