package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.event.StringObserver1;

class NameChangeListener implements StringObserver1 {

	final PersonalInfoFragment fragment;

	NameChangeListener(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void handleName(String paramString) {
		// Null or empty names are ignored, so the field keeps its current text.
		if (!TextUtils.isEmpty(paramString))
			this.fragment.nameInputText.setText(paramString);
	}

	public void notify(Object paramObject) {
		handleName((String) paramObject);
	}

}
