/*
 * Pager adapter that serves GameThinkLinkActivity1's fragments list directly, so the page count
 * and page contents follow that list. The list must be non-null when the pager queries it, or
 * getCount throws.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ThinkLink1PagerAdapter extends FragmentPagerAdapter {
    final GameThinkLinkActivity1 activity;

    public ThinkLink1PagerAdapter(GameThinkLinkActivity1 activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
