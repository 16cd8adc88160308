/*
 * Jumps the pager to page 0 without animation and shows the song bar, matching what
 * HomePageChangeListener sets for that page.
 */
package com.branelia.library;

import android.view.View;

class HomeTabOneClickListener implements View.OnClickListener {
  final MooreHomeActivity activity;

  HomeTabOneClickListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View source) {
    activity.viewPager.setCurrentItem(0, false);
    activity.playSongLayout.setVisibility(View.VISIBLE);
  }
}
