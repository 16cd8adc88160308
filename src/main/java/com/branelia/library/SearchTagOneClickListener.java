/*
 * Reruns a search from the first history tag: its trimmed text becomes the activity's keyword and
 * the result screen opens with 0; an empty tag is passed on unchanged.
 */
package com.branelia.library;

import android.view.View;

class SearchTagOneClickListener implements
		android.view.View.OnClickListener {

	final MooreSearchActivity activity;

	SearchTagOneClickListener(MooreSearchActivity paramMooreSearchActivity) {
		this.activity = paramMooreSearchActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.keyword = activity.historyItem1
				.getText().toString().trim();
		MooreSearchResultActivity.start(activity,
				activity.keyword, 0);
	}
}
