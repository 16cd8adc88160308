/*
 * Click handler that closes the library detail screen by finishing the activity it was given.
 */
package com.branelia.library;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {

	final MooreLibraryDetailActivity activity;

	BackClickListener4(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
