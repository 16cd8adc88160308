/*
 * Page-change hook of the library's class pager; only onPageSelected acts, storing the index on
 * the activity and saving the class type id.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

/** Keeps the selected class page, and its type id under "category_id" for the next visit. */
class LibiaryPageChangeListener implements ViewPager.OnPageChangeListener {
    final LibiaryActivity activity;

    LibiaryPageChangeListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        // Skips saving when position has no entry in classModels; currentIndex is still updated.
        if (position < activity.classModels.size()) {
            SharedPreferencesUtils.putInt("category_id", activity.classModels.get(position).typeid);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
