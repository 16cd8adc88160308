/*
 * Adapter for the listen screen's song list, with one row for each entry in the activity's songs;
 * ListenViewHolder2 renders the rows.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.MooerSongModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class ListenSongAdapter extends BaseAdapter {

	final MooreListenActvity activity;

	ListenSongAdapter(MooreListenActvity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return activity.songs == null ? 0 : activity.songs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListenViewHolder2 viewholder;
		// Rows are recycled. A new view gets a holder stored as its tag, a reused view gets its
		// holder back from the tag, and bind then overwrites every field the row shows.
		if (convertView == null) {
			convertView = LayoutInflaterUtils.inflate(activity,
					R.layout.item_mooer_listen);
			viewholder = new ListenViewHolder2(this);
			viewholder.bindViews(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ListenViewHolder2) convertView.getTag();
		}
		MooerSongModel song = activity.songs.get(position);
		viewholder.bind(song, position);
		return convertView;
	}

}
