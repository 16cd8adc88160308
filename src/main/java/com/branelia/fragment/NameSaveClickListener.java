/*
 * Saves the edited name by broadcasting it to StringObserver1 observers, then closes the fragment
 * with result 0.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver1;

class NameSaveClickListener implements View.OnClickListener {
	final PersonalInfoNameChangeFragment fragment;

	NameSaveClickListener(PersonalInfoNameChangeFragment paramPersonalInfoNameChangeFragment) {
		this.fragment = paramPersonalInfoNameChangeFragment;
	}

	public void onClick(View paramView) {
		String str = this.fragment.inputname.getEditableText().toString();
		// An empty or unchanged name is not broadcast, but the fragment still closes.
		if ((!TextUtils.isEmpty(str)) && (!str.equals(this.fragment.initialname)))
			NotifyManager.notifyObservers(StringObserver1.class, str);
		this.fragment.closeSelf(0);
	}
}
