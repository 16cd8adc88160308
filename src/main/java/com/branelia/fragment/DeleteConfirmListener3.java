/*
 * Confirm button handler for deleting an unpublished work from the works list.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

import com.branelia.network.model.WorksModel;

class DeleteConfirmListener3 implements DialogInterface.OnClickListener{
	final WorkDeleteClickListener2 parent;

	DeleteConfirmListener3(WorkDeleteClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The id is read at click time from the adapter's list, at the position captured when the
		// row was bound.
		parent.adapter.fragment.deleteWork(parent.adapter.works.get(parent.position).id);
		dialog.dismiss();
	}
}
