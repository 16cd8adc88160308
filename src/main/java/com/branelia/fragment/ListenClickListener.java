/*
 * Handles the listen button on the song play screen. It first calls the service's start3 and logs
 * an event. For accounts with a VIP level of zero or less it then shows a VIP purchase prompt.
 * Otherwise it logs a detailed event and opens ListenActivity with the fragment's listenModel.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.AppParams;
import com.branelia.analytics.Analytics;
import com.branelia.library.ListenActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.MooerSongModel;
import com.branelia.widget.DialogNotifyBuyVip;

import java.util.HashMap;
import java.util.Map;

class ListenClickListener implements View.OnClickListener {
	final PeSongPlayFragment fragment;

	ListenClickListener(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void onClick(View paramView) {
		this.fragment.service.start3(this.fragment.getActivity());
		// hasInteracted is cleared here, so the detailed event below is sent on every VIP click
		// and its wz field is 0.
		this.fragment.hasInteracted = false;
		Analytics.getInstance().trackEvent("hb_ac15");
		if (AppParams.getInstance().getAccount().getViplevel() <= 0) {
			DialogNotifyBuyVip localDialogNotifyBuyVip = new DialogNotifyBuyVip(
					this.fragment.getActivity());
			localDialogNotifyBuyVip
					.setOnBuyBtnClickLisetner(new BuyVipClickListener(this));
			this.fragment.getParentActivity().displayPopupWindow(
					localDialogNotifyBuyVip, 0L);
			Analytics.getInstance().trackEvent("hb_ac16");
		} else {
			if (!this.fragment.hasInteracted) {
				Map<String, String> localHashMap = new HashMap<>();
				localHashMap.put("id", String.valueOf(LessonCacheManager
						.getInstance().getCurScene().sceneId));
				// The vid field reads the first song, so songList must not be empty on this path.
				localHashMap.put("vid", ((MooerSongModel) this.fragment.songList
						.get(0)).songId);
				localHashMap.put("in", this.fragment.isFromList ? "1" : "0");
				localHashMap.put("wz",
						this.fragment.hasInteracted ? "1" : "0");
				Analytics.getInstance().onEvent("hb_ac6", localHashMap);
			}
			ListenActivity.start(this.fragment.getActivity(),
					this.fragment.listenModel);
		}
	}
}
