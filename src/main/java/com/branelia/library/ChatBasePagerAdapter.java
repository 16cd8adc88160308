/*
 * Serves ChatBaseActivity's trendsFragments list as pager pages. Count and entries are read from
 * the list on every call, so an empty list gives zero pages.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ChatBasePagerAdapter extends FragmentPagerAdapter {
	final ChatBaseActivity activity;
	
	public ChatBasePagerAdapter(ChatBaseActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.trendsFragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.trendsFragments.get(position);
	}
}
