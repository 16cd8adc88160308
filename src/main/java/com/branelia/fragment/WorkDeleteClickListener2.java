/*
 * Delete button handler for a work row that asks for confirmation in an alert dialog. A new dialog
 * is built on each click; confirm goes to DeleteConfirmListener3 and cancel to
 * DeleteCancelListener3.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.belbebex.guaeng.R;

class WorkDeleteClickListener2 implements View.OnClickListener{

	final WorksManagerAdapter adapter;
	/**
	 * Row position captured at bind time; DeleteConfirmListener3 uses it to find the work in the
	 * adapter's list.
	 */
	final int position;

	WorkDeleteClickListener2(WorksManagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getActivity());
		builder.setTitle(R.string.hint);
		builder.setPositiveButton(adapter.fragment.getString(R.string.confirm),
				new DeleteConfirmListener3(this));
		builder.setNegativeButton(adapter.fragment.getString(R.string.cancel),
				new DeleteCancelListener3(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
