/*
 * Tracks the search results pager on the activity. Each scroll callback records the position as
 * currentPage and resizes the two tab labels so the shown page's tab is larger. Only
 * onPageScrolled does work; state changes and selections are ignored.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;

class MooreSearchResultPageListener implements ViewPager.OnPageChangeListener {


    final MooreSearchResultActivity activity;

    MooreSearchResultPageListener(MooreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This is set on every scroll callback, not only on selection, so currentPage follows the
        // leftmost visible page while a drag is in progress.
        this.activity.currentPage = position;
        // Page 0 sets songTab to 18sp and sheetTab to 16sp, and page 1 swaps them. Other positions
        // leave both sizes as they are.
        switch (position) {
            case 0:
                this.activity.sheetTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                this.activity.songTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                break;
            case 1:
                this.activity.sheetTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                this.activity.songTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        }

    }

    @Override
    public void onPageSelected(int position) {
    }
}
