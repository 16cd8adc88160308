/*
 * List adapter for the child's works. It reads items directly from the activity's works list, so
 * any change to that list must be followed by notifyDataSetChanged. Rows are inflated once and
 * reused through a WorksViewHolder stored in the view tag. Each row is filled from one WorksModel
 * with the title, date, cover, lesson title, and comment and praise counts.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.WorksModel;
import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

// 我的作品
class WorksAdapter extends BaseAdapter {

	final ChildrenSpaceActivity activity;
	private Context context;

	public WorksAdapter(ChildrenSpaceActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private void bindItem(WorksViewHolder holder, WorksModel model) {
		holder.name.setText(model.sceneTitle);
		holder.time.setText(DateUtils.formatSlashDateTime(model.createTime));
		ImageProxy.displayImage(holder.icon, model.coverPath);
		holder.authorName.setText(model.lessonTitle);
		holder.chatCount.setText(String.valueOf(model.commentcount));
		holder.praiseCount.setText(String.valueOf(model.praisecount));
	}

	@Override
	public int getCount() {
		// A null works list is reported as zero rows, so getView is not asked for any item.
		return activity.works == null ? 0 : activity.works.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.works.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids follow row order rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		WorksViewHolder holder = null;
		// Holder creation and view lookup happen only for new rows; recycled rows reuse the holder
		// from the tag set here.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_children_works, null);
			holder = new WorksViewHolder(this);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (WorksViewHolder) view.getTag();
		}

		bindItem(holder, (WorksModel) getItem(position));
		return view;
	}

}
