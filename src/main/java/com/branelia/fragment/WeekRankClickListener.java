/*
 * Opens the week ranking for one row, passing its monday and sunday to
 * LearnWeekRankActivity.startForWeek with the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.LearnWeekRankActivity;
import com.branelia.network.model.LearnweekModel;

class WeekRankClickListener implements View.OnClickListener {

	final LearnWeekAdapter adapter;

	final LearnweekModel model;

	WeekRankClickListener(LearnWeekAdapter adapter, LearnweekModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		LearnWeekRankActivity.startForWeek(adapter.context, model.monday, model.sunday);
	}
}
