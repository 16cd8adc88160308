/*
 * Keeps LibiaryStoryFragment's bannerIndex and page dots in step with the ViewPager: each
 * selection stores the position and redraws every dot.
 */
package com.branelia.fragment;

import android.support.v4.view.ViewPager;

import com.belbebex.guaeng.R;

/** Marks the point of the shown banner as selected and the others as plain. */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final LibiaryStoryFragment fragment;

    BannerPageChangeListener(LibiaryStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.bannerIndex = position;
        // Dots are matched to pages by index, so pointViews needs one entry per banner; with three
        // dots and page 1 chosen, dot 1 gets the selected drawable and dots 0 and 2 the plain one.
        for (int i = 0; i < fragment.pointViews.size(); i++) {
            fragment.pointViews.get(i).setImageResource(i == position ? R.drawable.banner_point_selector : R.drawable.banner_point);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
