/*
 * Reruns a search from the third history tag: its trimmed text becomes the activity's keyword and
 * the result screen opens with 0; an empty tag is passed on unchanged.
 */
package com.branelia.library;

import android.view.View;

class SearchTagThreeClickListener implements
		android.view.View.OnClickListener {

	final MooreSearchActivity activity;

	SearchTagThreeClickListener(MooreSearchActivity paramMooreSearchActivity) {
		this.activity = paramMooreSearchActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.keyword = activity.historyItem3
				.getText().toString().trim();
		MooreSearchResultActivity.start(activity,
				activity.keyword, 0);
	}
}
