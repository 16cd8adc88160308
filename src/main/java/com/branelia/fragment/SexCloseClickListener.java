/*
 * Closes the sex change fragment with result 0 without sending the chosen value, unlike the save
 * button.
 */
package com.branelia.fragment;

import android.view.View;

class SexCloseClickListener implements View.OnClickListener {
	final PersonalInfoSexChangeFragment fragment;

	SexCloseClickListener(PersonalInfoSexChangeFragment paramPersonalInfoSexChangeFragment) {
		this.fragment = paramPersonalInfoSexChangeFragment;
	}

	public void onClick(View paramView) {
		this.fragment.closeSelf(0);
	}
}
