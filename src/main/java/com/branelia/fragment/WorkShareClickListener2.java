/*
 * Share button handler that uploads the work it was bound with, through the fragment's uploadWork.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.WorksModel;

class WorkShareClickListener2 implements View.OnClickListener {

	final WorksManagerAdapter adapter;
	/**
	 * Holds the model itself and not a position, so the work uploaded is the one bound, even if
	 * the list changes later.
	 */
	final WorksModel model;

	WorkShareClickListener2(WorksManagerAdapter adapter, WorksModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.uploadWork(model);
	}
}
