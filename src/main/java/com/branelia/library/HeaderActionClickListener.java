/*
 * Click handler that passes a tap to the detail activity's share action.
 */
package com.branelia.library;

import android.view.View;

class HeaderActionClickListener implements View.OnClickListener {

	final MooreLibraryDetailActivity activity;

	HeaderActionClickListener(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.share();
	}

}
