/*
 * Sends the fragment's sex field as a decimal string to StringObserver2 observers, such as
 * AgeChangeListener and CompleteInfoListener, which parse it back, then closes with result 0.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver2;

class SexSaveClickListener implements View.OnClickListener {
	final PersonalInfoSexChangeFragment fragment;

	SexSaveClickListener(PersonalInfoSexChangeFragment paramPersonalInfoSexChangeFragment) {
		this.fragment = paramPersonalInfoSexChangeFragment;
	}

	public void onClick(View paramView) {
		NotifyManager.notifyObservers(StringObserver2.class, String.valueOf(this.fragment.sex));
		this.fragment.closeSelf(0);
	}
}
