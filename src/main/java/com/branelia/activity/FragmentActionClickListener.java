/*
 * Click handler that asks the given GyCaptureFragment to open its good list when the view is
 * tapped.
 */
package com.branelia.activity;

import android.view.View;

class FragmentActionClickListener implements View.OnClickListener {

	final GyCaptureFragment fragment;
	FragmentActionClickListener(GyCaptureFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View view) {
		fragment.openGoodList();
	}	
	
}
