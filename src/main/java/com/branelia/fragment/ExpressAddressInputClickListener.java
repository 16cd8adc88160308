/*
 * On a tap of the city field, hides the soft keyboard, focuses the field with the cursor after its
 * last character, and then calls loadAddressData.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class ExpressAddressInputClickListener implements View.OnClickListener {

	final ExpressAddressFragment fragment;

	ExpressAddressInputClickListener(ExpressAddressFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		KeyboardUtils.hideSoftInput(fragment.getActivity());
		fragment.cityInput.requestFocus();
		fragment.cityInput.setSelection(fragment.cityInput.getText().toString().length());
		fragment.loadAddressData();
	}
}
