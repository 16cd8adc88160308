/*
 * Adapter for the detail screen's list. Row 0 is a header with play-all, collect and download
 * controls, and each later row shows one song from the activity's songs. Header clicks and row
 * clicks go to listener classes that reach the activity through this adapter.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.MooerSongModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class SongListAdapter extends BaseAdapter {

	final MooreLibraryDetailActivity activity;
	Context context;

	public SongListAdapter(MooreLibraryDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Formats the duration in seconds as minutes and seconds, each padded to two digits: 125 gives
	 * 02:05 and 600 gives 10:00. Minutes can grow past two digits, so 6000 gives 100:00. A null
	 * model leaves the row's earlier content in place.
	 */
	private void bindSong(SongViewHolder2 viewholder, MooerSongModel model) {
		if (model != null) {
			viewholder.name.setText(model.title);
			String seceond = null;
			String minute = null;
			if (model.duration % 60 == 0) {
				seceond = "00";
			} else if (model.duration % 60 >= 10) {
				seceond = model.duration % 60 + "";
			} else {
				seceond = "0" + model.duration % 60;
			}
			if (model.duration / 60 == 0) {
				minute = "00";
			} else if (model.duration / 60 >= 10) {
				minute = model.duration / 60 + "";
			} else {
				minute = "0" + model.duration / 60;
			}
			viewholder.time.setText("时长  " + minute + ":" + seceond);
			ImageProxy.displayImage(viewholder.cover, model.coverPath);
		}

	}

	@Override
	public int getCount() {
		// The extra row is the header, so an empty or null song list still shows the header alone.
		return activity.songs == null ? 1 : activity.songs.size() + 1;

	}

	@Override
	public Object getItem(int pos) {
		return activity.songs.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getItemViewType(int pos) {
		// With two view types, header and song rows are never recycled into each other.
		return pos == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// The header is inflated fresh on every call, so its icons always match the current
		// isCached and isLoaded after notifyDataSetChanged.
		if (getItemViewType(pos) == 0) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.item_moore_budong, null);
			RelativeLayout playAll = (RelativeLayout) view
					.findViewById(R.id.play_all);
			TextView txtPlayAll = (TextView) view
					.findViewById(R.id.play_all_txt);
			ImageView collegeBtn = (ImageView) view.findViewById(R.id.collect);
			ImageView down_load = (ImageView) view.findViewById(R.id.down_load);
			// 根据是否缓存、是否收藏，显示不同类型的图标
			if (activity.isCached) {
				down_load.setImageResource(R.drawable.moore_finish);
			} else {
				down_load.setImageResource(R.drawable.moore_not_download);
			}
			if (activity.isLoaded) {
				collegeBtn.setImageResource(R.drawable.collect_yes);
			} else {
				collegeBtn.setImageResource(R.drawable.collect_no);
			}
			collegeBtn.setOnClickListener(new ListHeaderCollectListener(this));
			playAll.setOnClickListener(new ListHeaderPlayListener(this));
			txtPlayAll.setOnClickListener(new ListHeaderPlayTextListener(this));
			down_load.setOnClickListener(new ListHeaderDownloadListener(this));
		} else {

			SongViewHolder2 viewholder = null;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.item_search_song, null);
				viewholder = new SongViewHolder2(this);
				viewholder.injectViews(view);
				view.setTag(viewholder);
			} else {
				viewholder = (SongViewHolder2) view.getTag();
			}

			// pos - 1 skips the header row: row 1 shows songs index 0.
			MooerSongModel model = activity.songs.get(pos - 1);
			bindSong(viewholder, model);
			// A new listener is attached on each bind so that it carries this row's position and
			// not a recycled one.
			view.setOnClickListener(new SongItemClickListener(this, pos));
		}

		return view;
	}

}
