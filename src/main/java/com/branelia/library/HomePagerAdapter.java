/*
 * Pager adapter that serves the home activity's fragments list directly. Because getCount reads
 * its size, the list must be non-null before the pager queries the adapter.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomePagerAdapter extends FragmentPagerAdapter {
  final MooreHomeActivity activity;

  public HomePagerAdapter(MooreHomeActivity act, FragmentManager manager) {
    super(manager);
    activity = act;
  }

  @Override
  public int getCount() {
    return activity.fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return activity.fragments.get(position);
  }
}
