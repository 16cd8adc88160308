/*
 * Pager adapter that reads its pages straight from the invite activity's fragments list, so page
 * count and order follow that list at each call.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GroupInvitePagerAdapter extends FragmentPagerAdapter {
    final GroupInviteChildrenActivity activity;

    public GroupInvitePagerAdapter(GroupInviteChildrenActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position n returns the nth fragment in the list.
        return activity.fragments.get(position);
    }
}
