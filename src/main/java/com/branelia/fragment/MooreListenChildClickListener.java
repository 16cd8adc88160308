/*
 * Handles a tap on one song row of the listen list. It finds that song's position in the
 * fragment's flat songs list and then switches playback to the song.
 */
package com.branelia.fragment;

import android.view.View;

class MooreListenChildClickListener implements View.OnClickListener {

	final MooreListenExpandableAdapter adapter;
	final int groupIndex;
	final int childIndex;
	
	MooreListenChildClickListener(MooreListenExpandableAdapter adapter, int groupIndex, int childIndex) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}
	
	@Override
	public void onClick(View v) {
		try{
			// Songs are matched by reference, not by equals. If the same object appears twice the
			// last index wins, and if it is absent currentIndex keeps its old value.
			for(int i = 0; i < adapter.fragment.songs.size(); i++){
				if(adapter.fragment.songs.get(i) == adapter.fragment.listenModels.get(groupIndex).items.get(childIndex))
					adapter.fragment.currentIndex = i;
			}
			adapter.fragment.onSongChanged(adapter.fragment.listenModels.get(groupIndex).items.get(childIndex));
		}catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
