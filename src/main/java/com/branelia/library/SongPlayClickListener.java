/*
 * Opens the song player for the result activity's playing model, cast to MooerSongModel and passed
 * with a null second argument; it does nothing while no model is set.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.MooerSongModel;

class SongPlayClickListener implements View.OnClickListener {

	final MooreSearchResultActivity activity;

	SongPlayClickListener(MooreSearchResultActivity paramMooreSearchResultActivity) {
		this.activity = paramMooreSearchResultActivity;
	}

	@Override
	public void onClick(View paramView) {
		if (activity.playingModel != null)
			MooreSongPlayActivity.start(activity, null,
					(MooerSongModel) activity.playingModel);
	}
}
