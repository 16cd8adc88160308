/*
 * Closes the GyCaptureActivity when the dialog this listener is attached to is cancelled, for
 * example with the back key.
 */
package com.branelia.activity;

import android.content.DialogInterface;

class CaptureCancelListener implements DialogInterface.OnCancelListener {

	final GyCaptureActivity activity;
	CaptureCancelListener(GyCaptureActivity acti) {
		activity = acti;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
	
}
