/*
 * Takes a string pushed through StringObserver2, such as the value SexSaveClickListener sends.
 * When it is non-empty, it parses the string and passes the int to updateSex.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.event.StringObserver2;

class CompleteInfoListener implements StringObserver2 {

	final CompleteInfoFragment2 fragment;

	CompleteInfoListener(CompleteInfoFragment2 paramCompleteInfoFragment2) {
		this.fragment = paramCompleteInfoFragment2;
	}

	public void handleText(String paramString) {
		if (!TextUtils.isEmpty(paramString))
			this.fragment.updateSex(Integer.valueOf(paramString).intValue());
	}

	public void notify(String paramObject) {
		handleText(paramObject);
	}

}
