/*
 * Reacts to a group expanding in the listen list by storing its position on the fragment and
 * collapsing every other group.
 */
package com.branelia.fragment;

import android.widget.ExpandableListView;

// Keeps only the newly expanded group open
class MooreListenGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final MooreListenFragment fragment;
	
	MooreListenGroupExpandListener(MooreListenFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onGroupExpand(int groupPosition) {
		// The fragment's groupIndex is updated before the other groups are collapsed.
		fragment.groupIndex = groupPosition;
		// Every other index is collapsed without first checking whether it is open.
		for(int i = 0; i < fragment.adapter.getGroupCount(); i++){
			if(groupPosition != i){
				fragment.expListView.collapseGroup(i);
			}
		}
	}
}
