/*
 * Confirm button of the homework delete dialog; it has the list fragment remove the entry by its
 * messageid, then closes the dialog.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	final HomeworkDeleteClickListener deleteHandler;
	
	DeleteConfirmListener(HomeworkDeleteClickListener d) {
		this.deleteHandler = d;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		deleteHandler.adapter.fragment
				.removeLearn(deleteHandler.model.messageid);
		dialog.dismiss();
	}
}
