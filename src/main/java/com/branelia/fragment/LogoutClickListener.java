/*
 * Confirm handler for logging out: dismisses the dialog, logs out through AppParams, closes the
 * personal info fragment with result -1, then starts ParentModeActivity from that fragment's
 * activity.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

import com.branelia.AppParams;
import com.branelia.library.ParentModeActivity;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final PersonalInfoFragment fragment;

	LogoutClickListener(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		AppParams.getInstance().logout2();
		this.fragment.closeSelf(-1);
		ParentModeActivity.start(this.fragment.getActivity());
	}
}
