/*
 * Cancel handler for a dialog on the speaking-finish screen; its click body is empty, so the
 * button adds nothing to what the dialog itself does on a click.
 */
package com.branelia.library;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final SpeakFinishActivity activity;
	EmptyDialogClickListener(SpeakFinishActivity baseActivity) {
		activity = baseActivity;
	}

	/** 取消 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
