/*
 * Takes a string pushed through StringObserver2 and, when it is neither null nor empty, parses it
 * as an integer for the fragment's updateSexView.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.event.StringObserver2;

class AgeChangeListener implements StringObserver2 {

	final PersonalInfoFragment fragment;

	AgeChangeListener(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void handleAge(String paramString) {
		if (!TextUtils.isEmpty(paramString))
			this.fragment.updateSexView(Integer.valueOf(paramString));
	}

	public void notify(String paramObject) {
		handleAge(paramObject);
	}

}
