/*
 * Reloads the personal info view when a BooleanObserver10 notification carries true, as
 * UserSaveCallback sends after a save. A false value does nothing.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver10;

class RefreshOnSuccessListener implements BooleanObserver10 {
	final PersonalInfoFragment fragment;

	RefreshOnSuccessListener(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void handleFlag(Boolean paramBoolean) {
		if (paramBoolean.booleanValue())
			this.fragment.loadUserInfo();
	}

	public void notify(Boolean paramObject) {
		handleFlag(paramObject);
	}

}
