/*
 * Starts a search from the typed text: the trimmed input becomes the activity's keyword and, if it
 * is not empty, the result screen opens with 0 as the third argument.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class SearchButtonClickListener implements android.view.View.OnClickListener {

	final MooreSearchActivity activity;

	SearchButtonClickListener(MooreSearchActivity paramMooreSearchActivity) {
		this.activity = paramMooreSearchActivity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.keyword = activity.searchEdit.getText().toString()
				.trim();
		// Whitespace-only input trims to empty and shows a prompt toast instead of searching.
		if (!TextUtils.isEmpty(activity.keyword))
			MooreSearchResultActivity.start(activity,
					activity.keyword, 0);
		else
			activity.showToast("请输入搜索内容");
	}
}
