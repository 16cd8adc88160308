package com.branelia.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.HotWordModel;
import com.belbebex.guaeng.R;

/**
 * List of hot words read straight from activity.hotWords. A null list shows as zero rows.
 */
class HotWordAdapter2 extends BaseAdapter {

	final MooreSearchActivity activity;

	HotWordAdapter2(MooreSearchActivity paramMooreSearchActivity) {
		this.activity = paramMooreSearchActivity;
	}

	/**
	 * Rows 0 to 2 get their own badges with white text, and every later row gets the shared gray
	 * badge. A null entry is not bound.
	 */
	private void bindHotWord(HotWordViewHolder2 paramHotWordViewHolder,
			int paramInt) {
		HotWordModel localHotWordModel = (HotWordModel) activity.hotWords
				.get(paramInt);
		if (localHotWordModel != null) {
			if (paramInt == 0) {
				paramHotWordViewHolder.hotNum
						.setBackgroundResource(R.drawable.search_one);
				paramHotWordViewHolder.hotNum.setTextColor(activity
						.getResources().getColor(R.color.white));
			} else if (paramInt == 1) {
				paramHotWordViewHolder.hotNum
						.setBackgroundResource(R.drawable.search_two);
				paramHotWordViewHolder.hotNum.setTextColor(activity
						.getResources().getColor(R.color.white));
			} else if (paramInt == 2) {
				paramHotWordViewHolder.hotNum
						.setBackgroundResource(R.drawable.search_three);
				paramHotWordViewHolder.hotNum.setTextColor(activity
						.getResources().getColor(R.color.white));

			} else {
				paramHotWordViewHolder.hotNum
						.setBackgroundResource(R.drawable.search_outher);
				paramHotWordViewHolder.hotNum.setTextColor(activity
						.getResources().getColor(R.color.gray));
			}

			// The badge shows a 1-based rank, so position 0 displays "1".
			paramHotWordViewHolder.hotNum.setText((paramInt + 1) + "");
			paramHotWordViewHolder.hotName.setText(localHotWordModel.name);
		}
	}

	@Override
	public int getCount() {
		if (activity.hotWords == null)
			return 0;
		return activity.hotWords.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return activity.hotWords.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		HotWordViewHolder2 localHotWordViewHolder = null;
		// Inflates a row and its holder only when there is no recycled view. Otherwise it reuses
		// the holder stored in the tag.
		if (paramView == null) {
			paramView = LayoutInflater.from(activity).inflate(
					R.layout.item_hotwork, null);
			localHotWordViewHolder = new HotWordViewHolder2(this);
			localHotWordViewHolder.injectViews(paramView);
			paramView.setTag(localHotWordViewHolder);
		} else {
			localHotWordViewHolder = (HotWordViewHolder2) paramView.getTag();
		}
		bindHotWord(localHotWordViewHolder, paramInt);
		// A fresh listener is set on every bind because recycled rows change position.
		paramView.setOnClickListener(new HotWordItemClickListener2(this, paramInt));
		return paramView;
	}
}
