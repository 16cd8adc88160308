/*
 * Click handler that forwards a tap on the submit control to the fragment's onSave method.
 */
package com.branelia.fragment;

import android.view.View;

class AddressSubmitClickListener implements View.OnClickListener {

	final DetailAddressFragment fragment;

	AddressSubmitClickListener(DetailAddressFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onSave();
	}
}
