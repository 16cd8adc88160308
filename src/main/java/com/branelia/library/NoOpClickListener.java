/*
 * Click handler whose onClick does nothing.
 */
package com.branelia.library;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;
	
	NoOpClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
