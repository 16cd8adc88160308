/*
 * On click passes 0 to the fragment's updateCheckMarks, where SexFemaleClickListener passes 1.
 * Nothing is sent until the save button is pressed.
 */
package com.branelia.fragment;

import android.view.View;

class SexMaleClickListener implements View.OnClickListener {
	final PersonalInfoSexChangeFragment fragment;

	SexMaleClickListener(PersonalInfoSexChangeFragment paramPersonalInfoSexChangeFragment) {
		this.fragment = paramPersonalInfoSexChangeFragment;
	}

	public void onClick(View paramView) {
		this.fragment.updateCheckMarks(0);
	}
}
