/*
 * Dismiss listener for the address picker; it keeps the fragment reference but takes no action on
 * dismiss.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.listener.OnDismissListener;

class AddressPickerDismissListener implements OnDismissListener{

	final DetailAddressFragment fragment;

	AddressPickerDismissListener(DetailAddressFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(Object o) {

	}
}
