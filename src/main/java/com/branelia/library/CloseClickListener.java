/*
 * Finishes the reading activity when the bound view is clicked.
 */
package com.branelia.library;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final PlayReadActivity activity;
	
	CloseClickListener(PlayReadActivity owner) {
		activity = owner;
	}
	
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
