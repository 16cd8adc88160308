/*
 * Forwards a click on the attached view to the fragment's submit method.
 */
package com.branelia.fragment;

import android.view.View;

class ExpressAddressClickListener implements View.OnClickListener {
	final ExpressAddressFragment fragment;

	ExpressAddressClickListener(ExpressAddressFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.submit();
	}
}
