/*
 * Closes the name change fragment by calling closeSelf with 0, the same result code the save
 * button uses.
 */
package com.branelia.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final PersonalInfoNameChangeFragment fragment;

	CloseClickListener(PersonalInfoNameChangeFragment paramPersonalInfoNameChangeFragment) {
		this.fragment = paramPersonalInfoNameChangeFragment;
	}

	public void onClick(View paramView) {
		this.fragment.closeSelf(0);
	}
}
