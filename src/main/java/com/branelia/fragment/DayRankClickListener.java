/*
 * Opens the day ranking for one row: on click it starts LearnWeekRankActivity for the model's day,
 * using the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.LearnWeekRankActivity;
import com.branelia.network.model.LearnweekModel;

class DayRankClickListener implements View.OnClickListener {

	final LearnWeekAdapter adapter;

	final LearnweekModel model;

	DayRankClickListener(LearnWeekAdapter adapter, LearnweekModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		LearnWeekRankActivity.startForDay(adapter.context, model.day);
	}
}
