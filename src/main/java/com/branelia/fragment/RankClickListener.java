/*
 * On click, opens LearnWeekRankActivity through startForDay with the fixed day string 0000 and the
 * fragment's activity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.LearnWeekRankActivity;

class RankClickListener implements View.OnClickListener {

	final LearnWeekFragment fragment;

	RankClickListener(LearnWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		LearnWeekRankActivity.startForDay(fragment.getActivity(), "0000");
	}
}
