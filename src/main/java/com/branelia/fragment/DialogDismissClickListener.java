/*
 * Dialog button handler for the personal info screen that dismisses the dialog it belongs to and
 * changes nothing else.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
	final PersonalInfoFragment fragment;

	DialogDismissClickListener(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
