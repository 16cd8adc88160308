/*
 * Toggles the sheet's collected state: if it is already collected it asks to confirm removal,
 * otherwise it adds the sheet by sheetId.
 */
package com.branelia.library;

import android.view.View;

class CollectClickListener implements View.OnClickListener {

	final MooreLibraryDetailActivity activity;

	CollectClickListener(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isLoaded) {
			activity.showCancelCollectDialog();
		} else {
			activity.addUserSheet(activity.sheetId);
		}
	}

}
