/*
 * Renders the pending group tasks held in the activity's tasks list, one row per task. Row views
 * are reused through a view holder stored as the view's tag. getView inflates the layout and
 * injects a holder only when no recycled view is given, then binds the task at that position.
 * bindItem builds the row from the task type. Type 1 shows the group photo and a two-part
 * invitation line with the child's name. Type 2 shows the child's avatar, or a crowned VIP avatar
 * when viplevel is positive. The adapter reads the activity's list live, so the activity must call
 * notifyDataSetChanged after changing it.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.GroupWaitingTaskModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class GroupWaitingTaskAdapter extends BaseAdapter {

	final GroupWaitingTaskActivity activity;
	private Context context;

	public GroupWaitingTaskAdapter(GroupWaitingTaskActivity activity,
			Context context) {
		this.activity = activity;
		this.context = context;
	}

	private void bindItem(GroupWaitingTaskViewHolder v,
			GroupWaitingTaskModel model) {
		// A null task leaves the row's views as they were.
		if (model == null) {
			return;
		}
		// Only types 1 and 2 change the row.
		switch (model.type) {
		case 1:
			v.vipIconLayout.setVisibility(View.GONE);
			v.avatar.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(v.avatar, model.groupphoto);
			v.name.setText(model.groupname);
			v.groupInviteMe.setVisibility(View.GONE);
			v.personInviteLayout.setVisibility(View.VISIBLE);
			// The line is built as a prefix string, then the group name, then a suffix string.
			v.personInviteInfo
					.setText(activity.getResources().getString(
							R.string.group_invite_group)
							+ model.groupname
							+ activity.getResources()
									.getString(R.string.group));
			v.personInviteName.setText(model.childrenname);
			break;
		case 2:
			// A viplevel of 2 shows vipAvatar inside vipIconLayout with the crown. A viplevel of 0
			// or below uses the plain avatar and hides the crown.
			if (model.viplevel > 0) {
				v.vipIconLayout.setVisibility(View.VISIBLE);
				v.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(v.vipAvatar, model.childrenphoto);
				v.crown.setVisibility(View.VISIBLE);
			} else {
				v.vipIconLayout.setVisibility(View.GONE);
				v.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(v.avatar, model.childrenphoto);
				v.crown.setVisibility(View.GONE);
			}
			v.name.setText(model.childrenname);
			v.groupInviteMe.setVisibility(View.VISIBLE);
			v.personInviteLayout.setVisibility(View.GONE);
			v.groupInviteMe.setText(activity.getResources().getString(
					R.string.group_invite_pesson)
					+ model.groupname
					+ activity.getResources().getString(R.string.group));
			break;
		}
	}

	@Override
	public int getCount() {
		return activity.tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		GroupWaitingTaskViewHolder holder = null;
		boolean created = false;
		View convertView = v;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_waiting_task, null);
			holder = new GroupWaitingTaskViewHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
			created = true;
		}
		// A freshly built holder is kept as it is, while a recycled view gets back the holder
		// tagged when it was first inflated.
		if (!created) {
			holder = (GroupWaitingTaskViewHolder) convertView.getTag();
		}
		GroupWaitingTaskModel model = activity.tasks.get(position);
		bindItem(holder, model);
		return convertView;
	}

}
