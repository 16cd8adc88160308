/*
 * Serves a fixed set of fragments to a view pager: getCount and getItem read straight from the
 * list passed in, which is stored by reference, so its size and order define the pages.
 */
package com.branelia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrerex.lib.ui.BaseFragment;

import java.util.List;

public class LessonFragmentPagerAdapter extends FragmentPagerAdapter {

  private List<BaseFragment> fragments;

  public LessonFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    // The position must be within the list, and the same fragment instance is returned on each
    // call.
    return fragments.get(position);
  }
}
