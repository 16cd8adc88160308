/*
 * Opens the add-homework fragment for the tapped sort in addhomework_fragment_layout. Because the
 * adapter's context is cast to GroupAddHomeWorkActivity, the grid must be built with that
 * activity. The group id comes from the parent adapter's activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.GroupAddHomeWorkFragment;
import com.belbebex.guaeng.R;

class SceneSortClickListener implements View.OnClickListener {
	final SceneSortAdapter adapter;
	final int position;
	
	SceneSortClickListener(SceneSortAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		GroupAddHomeWorkActivity activity = ((GroupAddHomeWorkActivity) adapter.context);
		activity.addFragment(GroupAddHomeWorkFragment.newInstance(adapter.sortList.get(position), adapter.parent.activity.groupId), R.id.addhomework_fragment_layout);
	}
}
