/*
 * Cancel button of the homework delete dialog; it only dismisses the dialog and leaves the entry
 * in place.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final HomeworkDeleteClickListener cancelHandler;
	
	DeleteCancelListener(HomeworkDeleteClickListener c) {
		this.cancelHandler = c;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
