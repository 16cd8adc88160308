/*
 * Lists the activity's children, showing each child's name and avatar. Row views are reused
 * through a holder kept in the view tag. A row is inflated and injected only when no recycled view
 * is supplied; otherwise the tag provides the holder. The adapter reads activity.children live,
 * and getCount treats a null list as empty.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class GroupYetLearnChildAdapter extends BaseAdapter {

	final GroupYetLearnChildActivity activity;
	private Context context;

	public GroupYetLearnChildAdapter(GroupYetLearnChildActivity activity,
			Context context) {
		this.activity = activity;
		this.context = context;
	}

	private void bindItem(GroupYetLearnChildViewHolder v, HDChildrenModel model) {
		// A null child leaves the row's views unchanged.
		if (model != null) {
			v.name.setText(model.getChildrenName());
			ImageProxy.displayAvatar(v.icon, model.photo);
		}
	}

	@Override
	public int getCount() {
		return activity.children == null ? 0 : activity.children.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		GroupYetLearnChildViewHolder holder = null;
		boolean created = false;
		View convertView = v;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_yetlearn_child, null);
			holder = new GroupYetLearnChildViewHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
			created = true;
		}
		// A recycled view gets back the holder tagged when it was first inflated.
		if (!created) {
			holder = (GroupYetLearnChildViewHolder) convertView.getTag();
		}
		HDChildrenModel model = activity.children.get(position);
		bindItem(holder, model);
		return convertView;
	}

}
