/*
 * Opens the home screen and then finishes the guide activity.
 */
package com.branelia.library;

import android.view.View;

class GuideEnterHomeListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideEnterHomeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(HomeMainActivity.class);
		activity.finish();
	}

}
