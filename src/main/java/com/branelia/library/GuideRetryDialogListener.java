/*
 * Dismisses the dialog, then calls proceed again for the same account kept from construction.
 */
package com.branelia.library;

import android.content.DialogInterface;

class GuideRetryDialogListener implements DialogInterface.OnClickListener {

	final GuideActivity activity;
	final String account;

	GuideRetryDialogListener(GuideActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.proceed(account);
	}

}
