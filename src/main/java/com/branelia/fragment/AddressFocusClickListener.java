/*
 * Click handler that hides the soft keyboard, then focuses the city field with its cursor placed
 * at the end of the text, and then opens the fragment's city picker.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class AddressFocusClickListener implements View.OnClickListener {

	final DetailAddressFragment fragment;

	AddressFocusClickListener(DetailAddressFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
    public void onClick(View v) {
		KeyboardUtils.hideSoftInput(fragment.getActivity());
		fragment.cityEdit.requestFocus();
		fragment.cityEdit.setSelection(fragment.cityEdit.getText().toString().length());
		fragment.showCityPicker();
    }
}
