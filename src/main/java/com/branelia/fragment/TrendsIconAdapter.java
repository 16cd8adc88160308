/*
 * List adapter for the trends icon grid that reads straight from the fragment's trendsModels list
 * and draws each icon from its resource id. Rows are reused: a new view gets a
 * TrendsIconViewHolder stored in its tag, and a recycled view gets its holder back from that tag.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.TrendsIconModel;
import com.belbebex.guaeng.R;

class TrendsIconAdapter extends BaseAdapter {

	final TrendsIcomFragment fragment;
	private Context context;

	public TrendsIconAdapter(TrendsIcomFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view asks for no rows until the fragment sets one.
		return fragment.trendsModels == null ? 0 : fragment.trendsModels.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check here, so this is only valid for positions below getCount on a non-null
		// list.
		return fragment.trendsModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TrendsIconViewHolder viewHolder;
		if (view == null) {
			// Inflated without a parent, so the item root's layout params are not applied from the
			// parent.
			view = LayoutInflater.from(context).inflate(R.layout.item_trendsicon, null);
			viewHolder = new TrendsIconViewHolder(this);
			viewHolder.injectViews(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (TrendsIconViewHolder) view.getTag();
		}

		TrendsIconModel model = fragment.trendsModels.get(position);
		viewHolder.coverView.setImageResource(model.resId);
		return view;
	}
}
