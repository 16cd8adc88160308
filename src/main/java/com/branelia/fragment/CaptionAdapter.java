/*
 * Feeds the caption list on the song play screen from the fragment's captionList, one row per
 * caption, coloring the row at currentCaptionIndex with blue07. Each row keeps a
 * CaptionViewHolder2 as its tag, holding the caption model that scroll handling reads back to get
 * start times. A caption whose English title is null shows only a spacer instead of text.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class CaptionAdapter extends BaseAdapter {
	final PeSongPlayFragment fragment;

	CaptionAdapter(PeSongPlayFragment fragment) {
		this.fragment = fragment;
	}

	public int getCount() {
		return this.fragment.captionList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflaterUtils.inflate(this.fragment.getActivity(),
					R.layout.item_mooer_song_caption);
			CaptionViewHolder2 newHolder = new CaptionViewHolder2(
					this.fragment);
			convertView.setTag(newHolder);
			newHolder.topSpace = convertView
					.findViewById(R.id.top_space);
			newHolder.captionLayout = convertView
					.findViewById(R.id.caption_layout);
			newHolder.enTitle = ((TextView) convertView
					.findViewById(R.id.caption_etitle));
			newHolder.cnTitle = ((TextView) convertView
					.findViewById(R.id.caption_ctitle));
			// scrollOffset is computed on the first inflation as half the list height minus px_50,
			// e.g. an 800 px list and 50 px give 350. While the list has no height the result is
			// zero or less, so later inflations retry.
			if (this.fragment.scrollOffset <= 0)
				this.fragment.scrollOffset = (this.fragment.listView
						.getHeight() / 2 - (int) this.fragment.getResources()
						.getDimension(R.dimen.px_50));
			ViewGroup.LayoutParams params = newHolder.topSpace
					.getLayoutParams();
			params.height = this.fragment.scrollOffset;
			newHolder.topSpace
					.setLayoutParams(params);
		}
		CaptionViewHolder2 holder = (CaptionViewHolder2) convertView
				.getTag();
		MooerCaptionModel caption = this.fragment.captionList
				.get(position);
		holder.model = caption;
		holder.enTitle.setText(caption.etitle);
		holder.cnTitle
				.setText(this.fragment.isChinese ? caption.ctitle
						: "");
		if (position == this.fragment.currentCaptionIndex) {
			holder.enTitle.setTextColor(this.fragment
					.getResources().getColor(R.color.blue07));
			holder.cnTitle.setTextColor(this.fragment
					.getResources().getColor(R.color.blue07));
		} else {
			holder.enTitle.setTextColor(-16579837);
			holder.cnTitle.setTextColor(-16579837);
		}
		holder.enTitle
				.setText(caption.etitle);
		holder.topSpace
				.setVisibility(caption.etitle == null ? View.VISIBLE
						: View.GONE);
		holder.captionLayout
				.setVisibility(caption.etitle == null ? View.GONE
						: View.VISIBLE);
		return convertView;
	}
}
