package com.branelia.library;

import android.support.v4.view.ViewPager;

/**
 * Keeps the festival, achievement and honor tab highlight in step with the page shown.
 */
class MedalWallPageChangeListener implements ViewPager.OnPageChangeListener {
    final MedalWallActivity2 activity;

    MedalWallPageChangeListener(MedalWallActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
