/*
 * Backs a list whose row 0 is a header with the model's left cover image, followed by one story
 * row per entry of the model's rightInfos. Every getView call inflates a fresh layout, and
 * getItemViewType chooses between the header layout and the story layout. setModel only stores the
 * model, and getCount reports zero while it is null, so the caller must set the model and then
 * refresh the list. Each story row's click listeners receive this adapter and the zero-based story
 * index.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.AnnounceModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class AnnouncementAdapter extends BaseAdapter {

	final AnnouncementActivity activity;
	Context context;
	AnnounceModel model;

	public AnnouncementAdapter(AnnouncementActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Fills one story row. The list position is shifted down by one, so list position 1 reads
	 * rightInfos index 0.
	 */
	private void bindStoryItem(View v, int position) {
		// position 0 is the header, so story items start at index 0 of rightInfos
		position = position - 1;
		RelativeLayout itemBg = (RelativeLayout) v.findViewById(R.id.item_layout);
		TextView storyTypeTV = (TextView) v.findViewById(R.id.story_type_txt);
		RelativeLayout storyCover = (RelativeLayout) v
				.findViewById(R.id.story_cover_layout);
		ImageView img = (ImageView) v.findViewById(R.id.story_cover_img);
		TextView storyContentTV = (TextView) v.findViewById(R.id.story_content);
		ImageView enjoyWebIV = (ImageView) v.findViewById(R.id.enjoy_web_img);
		// Backgrounds alternate by story index: indexes 0, 2 and 4 get the hot background, and
		// indexes 1 and 3 get the rec background.
		if (position % 2 == 0) {
			itemBg.setBackgroundResource(R.drawable.announce_story_hot_bg);
		} else {
			itemBg.setBackgroundResource(R.drawable.announce_story_rec_bg);
		}
		
		storyTypeTV.setText(model.rightInfos.get(position).titleRight);
		// Both listeners capture the zero-based story index, not the list position.
		storyCover.setOnClickListener(new WatchTvRightClickListener(this, position));
		storyContentTV.setText(model.rightInfos.get(position).contentRight);
		enjoyWebIV.setOnClickListener(new WatchTvLinkClickListener(this, position));
		ImageProxy.displayCover(img, model.rightInfos.get(position).coverpathRight);
	}

	final void setModel(AnnounceModel model) {
		this.model = model;
	}

	@Override
	public int getCount() {
		// Adds one row for the header. For example, three rightInfos give a count of 4.
		return model == null ? 0 : model.rightInfos.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header at position 0, and type 1 is every story row.
		return position == 0 ? 0 : 1;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			// The header is inflated anew each time, so any recycled convertView is replaced.
			convertView = LayoutInflaterUtils.inflate(context, R.layout.item_announce_story_header, parent, false);
			ImageView img = (ImageView) convertView.findViewById(R.id.announce_left_img);
			// Without a model the header has no image and no click listener.
			if (model != null) {
				ImageProxy.displayRoundImage(img,
						model.coverpathLeft,activity.getResources().getDimension(R.dimen.px_20));
				img.setOnClickListener(new TinShowClickListener(this));
			}
		} else {
			convertView = LayoutInflaterUtils.inflate(context, R.layout.item_announce, parent, false);
			// An empty rightInfos leaves the story layout unbound.
			if (model.rightInfos != null && model.rightInfos.size() > 0) {
				bindStoryItem(convertView, position);
			}
		}
		return convertView;
	}

}
