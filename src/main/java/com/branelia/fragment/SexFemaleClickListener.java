/*
 * On click passes 1 to the fragment's updateCheckMarks, where SexMaleClickListener passes 0.
 * Nothing is sent until the save button is pressed.
 */
package com.branelia.fragment;

import android.view.View;

class SexFemaleClickListener implements View.OnClickListener {
	final PersonalInfoSexChangeFragment fragment;

	SexFemaleClickListener(PersonalInfoSexChangeFragment paramPersonalInfoSexChangeFragment) {
		this.fragment = paramPersonalInfoSexChangeFragment;
	}

	public void onClick(View paramView) {
		this.fragment.updateCheckMarks(1);
	}
}
