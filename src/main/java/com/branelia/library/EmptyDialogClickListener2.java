/*
 * Cancel handler for a dialog on the second finish screen; its click body is empty, so the button
 * adds nothing to what the dialog itself does on a click.
 */
package com.branelia.library;

import android.content.DialogInterface;

class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
	final SpeakFinishActivity2 activity;
	EmptyDialogClickListener2(SpeakFinishActivity2 baseActivity) {
		activity = baseActivity;
	}

	/** 取消 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
