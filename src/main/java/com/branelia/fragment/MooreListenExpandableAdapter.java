/*
 * Shows the fragment's listenModels as an expandable list: each model is a group header and its
 * items are the child song rows. Every row reads fragment state directly, including currentModel
 * and playing, so a redraw reflects the current song and play state. Each child row gets a
 * MooreListenChildClickListener holding its group and child position, and a tap reaches the
 * fragment through that listener.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class MooreListenExpandableAdapter extends BaseExpandableListAdapter {

	final MooreListenFragment fragment;
	private Context context;

	public MooreListenExpandableAdapter(MooreListenFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return fragment.listenModels.get(groupPosition).items.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are just positions within the group, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call instead of reusing convertView, so each child
		// starts from the layout's defaults.
		convertView = LayoutInflaterUtils.inflate(context, R.layout.item_song_expchild);
		
		TextView titleView = (TextView) convertView.findViewById(R.id.item_child_title);
		ImageView rightIcon = (ImageView) convertView.findViewById(R.id.item_child_right_icon);
		titleView.setText(fragment.listenModels.get(groupPosition).items.get(childPosition).title);
		// With no current song, the icon and title color stay as the layout sets them.
		if(fragment.currentModel != null) {
			// Reference equality marks only the row whose item is the very object the fragment
			// holds as current.
			if(fragment.listenModels.get(groupPosition).items.get(childPosition) == fragment.currentModel) {
				rightIcon.setVisibility(View.VISIBLE);
				titleView.setTextColor(fragment.getResources().getColor(R.color.moore_listen_item_child_title_select));
				if(fragment.playing) {
					// The spin starts only when no animation is attached yet, so it is not
					// restarted on an icon that is already turning.
					if(rightIcon.getAnimation() == null) {
						// Spins 3600 degrees about the icon's center over 50000 ms, which is ten
						// turns at five seconds each, repeating forever at a constant rate.
						RotateAnimation circleAnim = new RotateAnimation(0.0f, 3600.0f, 
								Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						circleAnim.setDuration(50000);
						circleAnim.setRepeatCount(Animation.INFINITE);
						circleAnim.setFillAfter(true);
						circleAnim.setInterpolator(new LinearInterpolator());
						rightIcon.startAnimation(circleAnim);
					}
				} else {
					// While paused, the current row keeps its icon and highlight but stops
					// spinning.
					rightIcon.clearAnimation();
				}
			} else {
				rightIcon.setVisibility(View.GONE);
				titleView.setTextColor(fragment.getResources().getColor(R.color.moore_listen_item_child_title));
			}
		}
		// Rows handle their own clicks, since isChildSelectable returns false.
		convertView.setOnClickListener(new MooreListenChildClickListener(
				this, groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group position past the end counts as having no children instead of throwing.
		return groupPosition >= fragment.listenModels.size() ? 0 : fragment.listenModels.get(groupPosition).items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return fragment.listenModels.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return fragment.listenModels.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		convertView = LayoutInflaterUtils.inflate(context, R.layout.item_song_expgroup);
		
		TextView titleView = (TextView) convertView.findViewById(R.id.item_group_title);
		ImageView rightIcon = (ImageView) convertView.findViewById(R.id.item_group_right_icon);
		titleView.setText(fragment.listenModels.get(groupPosition).title);
		// Expanded headers show the grow_up icon in the selected color, and collapsed ones show
		// grow_down in the plain color.
		if(isExpanded) {
			rightIcon.setImageResource(R.drawable.grow_up);
			titleView.setTextColor(fragment.getResources().getColor(R.color.moore_listen_item_group_title_select));
		} else {
			rightIcon.setImageResource(R.drawable.grow_down);
			titleView.setTextColor(fragment.getResources().getColor(R.color.moore_listen_item_group_title));
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
