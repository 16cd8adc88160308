package com.branelia.library;

import android.support.v4.view.ViewPager;

class MooreSearchResultPageListener implements ViewPager.OnPageChangeListener {


    final MooreSearchResultActivity activity;

    MooreSearchResultPageListener(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Tracks the page while scrolling, so currentPage follows the drag before a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.activity.currentPage = position;
        // Unit 2 is sp. Page 0 sets songTab to 18 and sheetTab to 16, and page 1 swaps them. Other
        // positions leave both sizes as they are.
        switch (position) {
            case 0:
                this.activity.sheetTab.setTextSize(2, 16.0F);
                this.activity.songTab.setTextSize(2, 18.0F);
                break;
            case 1:
                this.activity.sheetTab.setTextSize(2, 18.0F);
                this.activity.songTab.setTextSize(2, 16.0F);
        }

    }

    @Override
    public void onPageSelected(int position) {
    }
}
