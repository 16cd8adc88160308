/*
 * Click handler that finishes the activity hosting the given GyCaptureFragment, looked up through
 * getActivity() at click time.
 */
package com.branelia.activity;

import android.view.View;

class FragmentCloseClickListener implements View.OnClickListener {

	final GyCaptureFragment fragment;
	FragmentCloseClickListener(GyCaptureFragment fragm) {
		fragment = fragm;
	}
	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}
