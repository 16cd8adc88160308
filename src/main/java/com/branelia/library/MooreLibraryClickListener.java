/*
 * Opens the library detail page for the row's moerId, using the adapter's context and the model
 * captured when the row was bound.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildrenFunModel;

class MooreLibraryClickListener implements View.OnClickListener {
	final ChildrenFunAdapter adapter;
	final ChildrenFunModel model;
	
	MooreLibraryClickListener(ChildrenFunAdapter adapter, ChildrenFunModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		MooreLibraryDetailActivity.start(adapter.context, model.moerId);
	}
}
