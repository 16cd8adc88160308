/*
 * Supplies the ranking pager's pages from the activity's fragments list. It reads the list's size
 * and entries on every call, so each page index needs a fragment in that list.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RankPagerAdapter extends FragmentPagerAdapter {
    public RankPagerAdapter(RankActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;

    }
    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
    final RankActivity activity;
}
