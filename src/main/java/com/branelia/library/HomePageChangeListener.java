/*
 * Keeps the home tab titles and controls matched to the pager. While a page scrolls, it records
 * the page index, makes all four titles small, then enlarges the current one and shows or hides
 * the search button and song bar. When a page is selected, it calls that page's fragment's
 * onResume.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.branelia.util.ScaleUtils;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
  final MooreHomeActivity activity;

  HomePageChangeListener(MooreHomeActivity act) {
    activity = act;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    activity.pageIndex = position;
    // Sizes are scaled and then truncated; at a max scale of 1.5 the current title gets 21 and the
    // others get 18.
    int big = (int) (14 * ScaleUtils.getMaxScale());
    int small = (int) (12 * ScaleUtils.getMaxScale());
    activity.titleMyTab.setTextSize(small);
    activity.titleLibraryTab.setTextSize(small);
    activity.titleRadioTab.setTextSize(small);
    activity.titleListenTab.setTextSize(small);
    // Pages 0 and 1 show search and the song bar, and pages 2 and 3 hide them; any other position
    // leaves all titles small.
    switch (position) {
      case 0:
        activity.titleMyTab.setTextSize(big);
        activity.searchButton.setVisibility(View.VISIBLE);
        activity.playSongLayout.setVisibility(View.VISIBLE);
        break;
      case 1:
        activity.titleLibraryTab.setTextSize(big);
        activity.searchButton.setVisibility(View.VISIBLE);
        activity.playSongLayout.setVisibility(View.VISIBLE);
        break;
      case 2:
        activity.titleRadioTab.setTextSize(big);
        activity.searchButton.setVisibility(View.INVISIBLE);
        activity.playSongLayout.setVisibility(View.GONE);
        break;
      case 3:
        activity.titleListenTab.setTextSize(big);
        activity.searchButton.setVisibility(View.INVISIBLE);
        activity.playSongLayout.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void onPageSelected(int position) {
    // The size check skips a position that has no fragment in the list.
    if (activity.fragments != null && activity.fragments.size() > position) {
      activity.fragments.get(position).onResume();
    }
  }
}
