/*
 * List adapter that shows the search activity's hot words as a ranked list, reading the list from
 * the activity's hotWords field on every call. getView reuses rows through a view holder kept in
 * each row's tag, fills the rank badge and the name, then attaches a new click listener carrying
 * the row position so that a tap starts a search for that word.
 */
package com.branelia.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.HotWordModel;
import com.belbebex.guaeng.R;

class HotWordAdapter2 extends BaseAdapter {

	final MooreSearchActivity activity;

	HotWordAdapter2(MooreSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Styles the rank badge by position: the first three rows each get their own background with
	 * white text, and every later row shares one background with gray text. A null entry leaves
	 * the recycled row's views untouched.
	 */
	private void bindHotWord(HotWordViewHolder2 holder,
			int position) {
		HotWordModel hotWord = activity.hotWords
				.get(position);
		if (hotWord != null) {
			if (position == 0) {
				holder.hotNum
						.setBackgroundResource(R.drawable.search_one);
				holder.hotNum.setTextColor(activity
						.getResources().getColor(R.color.white));
			} else if (position == 1) {
				holder.hotNum
						.setBackgroundResource(R.drawable.search_two);
				holder.hotNum.setTextColor(activity
						.getResources().getColor(R.color.white));
			} else if (position == 2) {
				holder.hotNum
						.setBackgroundResource(R.drawable.search_three);
				holder.hotNum.setTextColor(activity
						.getResources().getColor(R.color.white));

			} else {
				holder.hotNum
						.setBackgroundResource(R.drawable.search_outher);
				holder.hotNum.setTextColor(activity
						.getResources().getColor(R.color.gray));
			}

			// The rank is shown one-based, so position 0 displays "1" and position 3 displays "4".
			holder.hotNum.setText((position + 1) + "");
			holder.hotName.setText(hotWord.name);
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if (activity.hotWords == null)
			return 0;
		return activity.hotWords.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.hotWords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotWordViewHolder2 holder = null;
		if (convertView == null) {
			// A new row gets a holder whose views are bound once and stored in the tag, so
			// recycled rows skip the lookups.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_hotwork, null);
			holder = new HotWordViewHolder2(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotWordViewHolder2) convertView.getTag();
		}
		bindHotWord(holder, position);
		// The listener is replaced on every bind because a recycled row may now show a different
		// position.
		convertView.setOnClickListener(new HotWordItemClickListener2(this, position));
		return convertView;
	}
}
