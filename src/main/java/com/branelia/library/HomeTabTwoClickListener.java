/*
 * Jumps the pager to page 2 without animation and hides the song bar, matching
 * HomePageChangeListener's settings for page 2.
 */
package com.branelia.library;

import android.view.View;

class HomeTabTwoClickListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomeTabTwoClickListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.viewPager.setCurrentItem(2, false);
    activity.playSongLayout.setVisibility(View.GONE);
  }
}
