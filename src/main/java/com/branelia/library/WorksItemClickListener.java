/*
 * Opens the detail screen for a tapped work. The list header takes position 0, so row position 1
 * maps to works index 0.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

class WorksItemClickListener implements AdapterView.OnItemClickListener {

	private final ChildrenSpaceActivity activity;
	
	WorksItemClickListener(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// 第一个是要列表头的，这里需要减一
		WorkDetailActivity.start2(activity, activity.works.get(position - 1).mixvideoId);
	}

}
