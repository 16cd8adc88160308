package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * Rows mirror fragment.captionList. getItem and getItemId return null and 0, so row data is read
 * from the holder tag instead.
 */
class CaptionAdapter extends BaseAdapter {
	final PeSongPlayFragment fragment;

	CaptionAdapter(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public int getCount() {
		return this.fragment.captionList.size();
	}

	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return 0L;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		if (paramView == null) {
			paramView = LayoutInflaterUtils.inflate(this.fragment.getActivity(),
					R.layout.item_mooer_song_caption);
			CaptionViewHolder2 localCaptionViewHolder22 = new CaptionViewHolder2(
					this.fragment);
			paramView.setTag(localCaptionViewHolder22);
			localCaptionViewHolder22.topSpace = paramView
					.findViewById(R.id.top_space);
			localCaptionViewHolder22.captionLayout = paramView
					.findViewById(R.id.caption_layout);
			localCaptionViewHolder22.enTitle = ((TextView) paramView
					.findViewById(R.id.caption_etitle));
			localCaptionViewHolder22.cnTitle = ((TextView) paramView
					.findViewById(R.id.caption_ctitle));
			// Computed once as half the list height minus px_50, e.g. 800/2 - 50 = 350. While the
			// list has no height the result is at most 0, so it is recomputed on the next
			// inflation.
			if (this.fragment.scrollOffset <= 0)
				this.fragment.scrollOffset = (this.fragment.listView
						.getHeight() / 2 - (int) this.fragment.getResources()
						.getDimension(R.dimen.px_50));
			// The spacer height is set only when a row is inflated. Recycled rows keep whatever
			// height they had.
			ViewGroup.LayoutParams localLayoutParams = localCaptionViewHolder22.topSpace
					.getLayoutParams();
			localLayoutParams.height = this.fragment.scrollOffset;
			localCaptionViewHolder22.topSpace
					.setLayoutParams(localLayoutParams);
		}
		CaptionViewHolder2 localCaptionViewHolder2 = (CaptionViewHolder2) paramView
				.getTag();
		MooerCaptionModel localMooerCaptionModel = (MooerCaptionModel) this.fragment.captionList
				.get(paramInt);
		localCaptionViewHolder2.model = localMooerCaptionModel;
		localCaptionViewHolder2.enTitle.setText(localMooerCaptionModel.etitle);
		localCaptionViewHolder2.cnTitle
				.setText(this.fragment.isChinese ? localMooerCaptionModel.ctitle
						: "");
		// The current caption is drawn in blue07 and the others in opaque 0xFF030303. Both
		// branches set colours because rows are recycled.
		if (paramInt == this.fragment.currentCaptionIndex) {
			localCaptionViewHolder2.enTitle.setTextColor(this.fragment
					.getResources().getColor(R.color.blue07));
			localCaptionViewHolder2.cnTitle.setTextColor(this.fragment
					.getResources().getColor(R.color.blue07));
		} else {
			localCaptionViewHolder2.enTitle.setTextColor(-16579837);
			localCaptionViewHolder2.cnTitle.setTextColor(-16579837);
		}
		localCaptionViewHolder2.enTitle
				.setText(localMooerCaptionModel.etitle);
		// A null etitle marks a spacer row: only topSpace shows. Otherwise only the caption layout
		// shows.
		localCaptionViewHolder2.topSpace
				.setVisibility(localMooerCaptionModel.etitle == null ? View.VISIBLE
						: View.GONE);
		localCaptionViewHolder2.captionLayout
				.setVisibility(localMooerCaptionModel.etitle == null ? View.GONE
						: View.VISIBLE);
		return paramView;
	}
}
