/*
 * Passes RESULT_CANCELED to the fragment's closeSelf when tapped; the save path makes the same
 * call with RESULT_OK instead.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.view.View;

class ExpressAddressCloseListener implements View.OnClickListener {

	final ExpressAddressFragment fragment;

	ExpressAddressCloseListener(ExpressAddressFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.closeSelf(Activity.RESULT_CANCELED);
	}
}
