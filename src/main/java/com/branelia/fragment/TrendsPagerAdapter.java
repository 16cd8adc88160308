/*
 * Supplies pager pages from GroupChatFragment.iconFragments and reads that list on every call, so
 * the page count tracks it. Each element is cast to a support Fragment and must be one.
 */
package com.branelia.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TrendsPagerAdapter extends FragmentPagerAdapter {
	final GroupChatFragment fragment;

	public TrendsPagerAdapter(GroupChatFragment f, FragmentManager fm) {
		super(fm);
		this.fragment = f;
	}

	@Override
	public int getCount() {
		return fragment.iconFragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return (Fragment) fragment.iconFragments.get(pos);
	}
}
