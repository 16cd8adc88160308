/*
 * Keeps the ranking tabs in step with the pager. Scrolling slides the focus marker, and settling
 * on a page updates the tabs.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    RankPageChangeListener(RankActivity activity) {

        this.activity = activity;

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int i = activity.tabLayout.getWidth();
        // Example: with width 200, position 0 and offset 0.5, this gives 300 - 100 = 200, and half
        // the marker's width is then subtracted.
        int animatePosition = (int) (i * (position + positionOffset + 1) - i / 2);
        int width = activity.rankTabFocus.getWidth() / 2;
        activity.rankTabFocus.setTranslationX(animatePosition - width);
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    final RankActivity activity;
}
