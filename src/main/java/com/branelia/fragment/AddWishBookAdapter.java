/*
 * Shows the fragment's stories as cover tiles and marks one of them as chosen. The adapter keeps
 * no list of its own: count, items and rows all read fragment.stories. Drawing the row at
 * selectedIndex also writes that story to fragment.selectedStory.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.HDStoryModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class AddWishBookAdapter extends BaseAdapter {
	final AddWishBookStep2Fragment fragment;
	private Context context;
	/**
	 * Starts at 0, so the first story is marked until selectItem picks another.
	 */
	private int selectedIndex;

	public AddWishBookAdapter(AddWishBookStep2Fragment f, Context context) {
		this.fragment = f;
		this.context = context;
	}

	/**
	 * Each pass of the loop sets selectedIndex to pos, so it ends as pos unless stories is empty,
	 * in which case it keeps its old value. The redraw that follows moves the mark.
	 */
	final void selectItem(int pos) {
		for (int i = 0; i < fragment.stories.size(); i++) {
			if (i == pos) {
				selectedIndex = pos;
			} else {
				selectedIndex = pos;
			}
		}
		fragment.storyAdapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragment.stories.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.stories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View convertView = view;
		AddHomeworkViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_addhomework_book, null);
			holder = new AddHomeworkViewHolder(this);
			holder.inject(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AddHomeworkViewHolder) convertView.getTag();
		}
		HDStoryModel model = fragment.stories.get(position);
		bindStoryItem(holder, model, position);
		convertView.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}

	private void bindStoryItem(AddHomeworkViewHolder holder, HDStoryModel model, int position) {
		ImageProxy.displayImage(holder.cover, model.coverPath);
		// selectedStory changes only when the row at selectedIndex is bound, so it follows
		// selectItem once the redraw reaches that row.
		if (position == selectedIndex) {
			holder.select.setVisibility(View.VISIBLE);
			fragment.selectedStory = fragment.stories.get(position);
		} else {
			holder.select.setVisibility(View.GONE);
		}
	}
}
