/*
 * Row click handler that plays a work's local video file in WatchVideoActivity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchVideoActivity;
import com.branelia.network.model.WorksModel;

class WorkVideoClickListener implements View.OnClickListener{

	final WorksManagerAdapter adapter;
	final int position;

	WorkVideoClickListener(WorksManagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The model is looked up at click time by the position captured when the row was bound.
		WorksModel model = adapter.works.get(position);
		WatchVideoActivity.start(adapter.fragment.getActivity(), model.filePath, false);
	}
}
