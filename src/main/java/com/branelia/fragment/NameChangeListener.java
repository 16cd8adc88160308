/*
 * Receives a new name through StringObserver1, as sent by NameSaveClickListener, and writes it
 * into the fragment's name field unless it is null or empty.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.event.StringObserver1;

class NameChangeListener implements StringObserver1 {

	final PersonalInfoFragment fragment;

	NameChangeListener(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void handleName(String paramString) {
		if (!TextUtils.isEmpty(paramString))
			this.fragment.inputname.setText(paramString);
	}

	public void notify(String paramObject) {
		handleName(paramObject);
	}

}
