/*
 * Finishes the guide activity when its dialog is cancelled, for example with the back key.
 */
package com.branelia.library;

import android.content.DialogInterface;

class GuideDialogCancelListener implements DialogInterface.OnCancelListener {

	final GuideActivity activity;

	GuideDialogCancelListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
