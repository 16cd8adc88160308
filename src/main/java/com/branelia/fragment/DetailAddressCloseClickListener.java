/*
 * Click handler that closes the address fragment through closeSelf(0); it does not call onSave.
 */
package com.branelia.fragment;

import android.view.View;

class DetailAddressCloseClickListener implements View.OnClickListener {

	final DetailAddressFragment fragment;

	DetailAddressCloseClickListener(DetailAddressFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeSelf(0);
	}
}
