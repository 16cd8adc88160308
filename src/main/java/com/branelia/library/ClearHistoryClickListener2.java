/*
 * Click handler that wipes the saved search history and hides the history section of the search
 * screen.
 */
package com.branelia.library;

import android.view.View;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class ClearHistoryClickListener2 implements
		android.view.View.OnClickListener {

	final MooreSearchActivity activity;

	ClearHistoryClickListener2(
			MooreSearchActivity paramMooreSearchActivity) {
		this.activity = paramMooreSearchActivity;
	}

	@Override
	public void onClick(View paramView) {
		// Overwrites the history entry with an empty string instead of removing the key.
		SharedPreferencesUtils.putString(
				"moore_lishi_key", "");
		activity.historyLayout
				.setVisibility(View.GONE);
	}
}
