/*
 * Serves pages from the activity's storyFragments and titles from classTitles, both read on each
 * call; the two lists must match index for index.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** One LibiaryStoryFragment page per library class, titled with the class name. */
class LibiaryPagerAdapter extends FragmentPagerAdapter {
    final LibiaryActivity activity;

    LibiaryPagerAdapter(LibiaryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragment it first gets for a position, so a later change
        // at that index in storyFragments is not picked up.
        return activity.storyFragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.storyFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.classTitles.get(position);
    }
}
