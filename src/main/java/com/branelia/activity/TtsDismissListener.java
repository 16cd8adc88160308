/*
 * When the dialog is dismissed, closes the TtsBaseActivity and clears firstPlayFlag, which keeps a
 * pending PlayNoticeRunnable from playing.
 */
package com.branelia.activity;

import android.content.DialogInterface;

class TtsDismissListener implements DialogInterface.OnDismissListener {

	final TtsBaseActivity activity;
	TtsDismissListener(TtsBaseActivity acti) {
		activity = acti;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.closeActivity();
		activity.firstPlayFlag = false;
	}

}
