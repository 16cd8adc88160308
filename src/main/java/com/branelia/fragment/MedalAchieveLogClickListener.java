/*
 * Click handler for the log button of an unearned medal's dialog. Position 0 is the novice medal
 * and does nothing; other positions look up medals[position-1] and log its url.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.network.model.NewMedalModel;
import com.cyrerex.lib.utils.GyLog;

class MedalAchieveLogClickListener implements View.OnClickListener {

	final MedalAchieveItemClickListener adapter;

	/**
	 * Wall position from onMedalClick, one more than the index in medals.
	 */
	final int position;

	MedalAchieveLogClickListener(MedalAchieveItemClickListener adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        GyLog.d("qqqqqqqq", "clickPos == " + position);

        if (position != 0) {
            NewMedalModel newMedalModel = adapter.fragment.medals.get(position - 1);
            GyLog.d("qqqqqqqq", "click_url == " + newMedalModel.getUrl());
            if (!TextUtils.isEmpty(newMedalModel.getUrl())) {
            }
        }
	}
}
