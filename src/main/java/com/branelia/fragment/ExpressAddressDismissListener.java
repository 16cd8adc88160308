/*
 * Receives the options picker's dismiss event and takes no action, so closing the picker changes
 * nothing on the fragment.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.listener.OnDismissListener;

class ExpressAddressDismissListener implements OnDismissListener {

	final ExpressAddressFragment fragment;

	ExpressAddressDismissListener(ExpressAddressFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(Object o) {

	}
}
