/*
 * Dialog button handler that only dismisses the dialog, so the cancel choice leaves the work
 * untouched.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DeleteCancelListener3 implements DialogInterface.OnClickListener{

	final WorkDeleteClickListener2 parent;

	DeleteCancelListener3(WorkDeleteClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
