/*
 * Clears the second finish screen's submitting flag when the score dialog closes; MedalCallback2
 * sets that flag just before showing the dialog.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogDismissResetListener implements DialogInterface.OnDismissListener {
	final MedalCallback2 callback;
	DialogDismissResetListener(MedalCallback2 cb) {
		callback = cb;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		callback.activity.submitting = false;
	}
}
