/*
 * Closes the search screen when its back control is tapped.
 */
package com.branelia.library;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

	final MooreSearchActivity activity;

	SearchBackClickListener(MooreSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
