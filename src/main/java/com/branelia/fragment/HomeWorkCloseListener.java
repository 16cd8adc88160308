/*
 * Click handler that closes the add-homework fragment through closeSelf with
 * Activity.RESULT_CANCELED.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.view.View;

class HomeWorkCloseListener implements View.OnClickListener {
	final GroupAddHomeWorkFragment fragment;
	
	HomeWorkCloseListener(GroupAddHomeWorkFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.closeSelf(Activity.RESULT_CANCELED);
	}
}
