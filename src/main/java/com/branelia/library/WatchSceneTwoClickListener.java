/*
 * Opens WatchTvActivity for the row's second scene with its title, its id parsed by Long.valueOf,
 * and type 2, using the adapter's context.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildrenFunModel;

class WatchSceneTwoClickListener implements View.OnClickListener {
	final ChildrenFunAdapter adapter;
	final ChildrenFunModel model;
	
	WatchSceneTwoClickListener(ChildrenFunAdapter adapter, ChildrenFunModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		WatchTvActivity.launchWithType(adapter.context, model.sceneTitle2,
				Long.valueOf(model.sceneId2), 2);
	}
}
