/*
 * Serves the play screen's ViewPager from the activity's fragments list. getCount and getItem read
 * that list directly, so the pages match its size and order.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MooreSongPlayPagerAdapter extends FragmentPagerAdapter {


    final MooreSongPlayActivity activity;

    public MooreSongPlayPagerAdapter(MooreSongPlayActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.activity.fragments.get(position);
    }
}
