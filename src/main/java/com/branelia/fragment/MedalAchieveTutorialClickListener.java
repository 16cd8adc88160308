/*
 * Handles the button of an unearned medal's dialog: position 0 opens NoviceTutorialDialog, and
 * other positions post a LevelClickEvent on EventBus carrying medals[position-1]'s typeid. In both
 * cases TutorialFinishTask finishes the hosting activity 500 ms later.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.AppConfig;
import com.branelia.model.LevelClickEvent;
import com.branelia.network.model.NewMedalModel;
import org.greenrobot.eventbus.EventBus;

class MedalAchieveTutorialClickListener implements View.OnClickListener {

	final MedalAchieveItemClickListener adapter;

	final int position;

	MedalAchieveTutorialClickListener(MedalAchieveItemClickListener adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position == 0) {
            new NoviceTutorialDialog(adapter.fragment.getActivity()).show();
        } else {
			NewMedalModel medalModel1 = adapter.fragment.medals.get(position - 1);
            String typeid = medalModel1.getTypeid();
            if (!TextUtils.isEmpty(typeid)) {
				EventBus.getDefault().post(new LevelClickEvent(String.valueOf(typeid)));
			} else if (AppConfig.DEBUG) {
				adapter.fragment.showToast("typeid --->> " + typeid);
			}
        }
		adapter.fragment.getHandler().postDelayed(new TutorialFinishTask(this), 500);
	}
}
