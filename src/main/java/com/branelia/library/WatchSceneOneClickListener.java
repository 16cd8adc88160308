/*
 * Opens WatchTvActivity for the row's first scene with its title, its id parsed by Long.valueOf,
 * and type 2, using the adapter's context.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildrenFunModel;

class WatchSceneOneClickListener implements View.OnClickListener {
	final ChildrenFunAdapter adapter;
	final ChildrenFunModel model;
	
	WatchSceneOneClickListener(ChildrenFunAdapter adapter, ChildrenFunModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		WatchTvActivity.launchWithType(adapter.context, model.sceneTitle1,
				Long.valueOf(model.sceneId1), 2);
	}
}
