/*
 * Shows the fragment's story covers in a list with one position marked as selected.
 * selectedPosition starts at 0, so the first row is marked until another is clicked. Clicks reach
 * selectStory through HomeWorkItemClickListener, which records the position and redraws the list.
 * Binding the selected row also writes that story into fragment.story, which the submit step
 * reads.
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

class HomeWorkStoryAdapter extends BaseAdapter {
	final GroupAddHomeWorkFragment fragment;
	private Context context;
	private int selectedPosition;

	public HomeWorkStoryAdapter(GroupAddHomeWorkFragment fragment, Context context) {

		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * With a non-empty list this sets selectedPosition to position; for example, clicking row 2 of
	 * 5 marks row 2. With no stories the field is left unchanged.
	 */
	final void selectStory(final int position) {
		for (int i = 0; i < fragment.stories.size(); i++) {
			if (i == position) {
				this.selectedPosition = position;
			} else {
				this.selectedPosition = position;
			}
		}
		fragment.adapter.notifyDataSetChanged();
	}

	private void bindView(HomeWorkStoryViewHolder holder, HDStoryModel story, int position) {
		ImageProxy.displayImage(holder.cover, story.coverPath);
		// fragment.story changes only when the selected row is actually bound.
		if (position == selectedPosition) {
			holder.selectMark.setVisibility(View.VISIBLE);
			fragment.story = fragment.stories.get(position);
		} else {
			holder.selectMark.setVisibility(View.GONE);
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeWorkStoryViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_addhomework_book, null);;
			holder = new HomeWorkStoryViewHolder(this);
			holder.initViews(convertView);

			convertView.setTag(holder);
		} else {
			holder = (HomeWorkStoryViewHolder) convertView.getTag();
		}

		bindView(holder, fragment.stories.get(position), position);
		
		convertView.setOnClickListener(new HomeWorkItemClickListener(this, position));

		return convertView;
	}
}
