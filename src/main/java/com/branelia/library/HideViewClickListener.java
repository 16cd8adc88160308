/*
 * Hides the activity's hint image layout on click, dismissing the first-use help that
 * LoadCardsTask shows.
 */
package com.branelia.library;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

	final PlayReadActivity activity;
	
	HideViewClickListener(PlayReadActivity owner) {
		activity = owner;
	}
	
	@Override
	public void onClick(View v) {
        activity.hintImageLayout.setVisibility(View.GONE);
    }
}
