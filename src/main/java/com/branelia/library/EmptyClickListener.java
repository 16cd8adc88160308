/*
 * A click listener with an empty handler, so clicks on the bound view have no effect.
 */
package com.branelia.library;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final PlayReadActivity activity;
	
	EmptyClickListener(PlayReadActivity owner) {
		activity = owner;
	}
	
    @Override
    public void onClick(View v) {
    }
 }
