/*
 * Lists the fragment's fans in a ListView and lets each row invite that child to the group.
 * getView recycles rows through a FansChildViewHolder kept in the view tag, and bindView resets
 * visibilities, text and click listeners on every bind. The invite button calls inviteChild, which
 * raises the loading indicator and sends the request through GroupApi; FansInviteCallback later
 * lowers it and reports success.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.api.GroupApi;
import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class FansChildrenAdapter extends BaseAdapter {
	final GroupAddFansFragment fragment;
	Context context;

	public FansChildrenAdapter(GroupAddFansFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * The second argument follows the child id to GroupApi unchanged; FansInviteClickListener
	 * supplies 0.
	 */
	void inviteChild(final long id, long sex) {
		fragment.showLoading(true);
		GroupApi.inviteIntoGroup(fragment.groupId, id, sex, new FansInviteCallback(this));
	}

	private void bindView(FansChildViewHolder holder, HDChildrenModel stroy) {
		// A null model leaves the row as it is.
		if (stroy == null) {
			return;
		}
		// A positive viplevel selects the VIP layout and crown; any other value shows the plain
		// avatar. Both visibilities are set each time because the row may be reused.
		if (stroy.viplevel > 0) {
			holder.vipIconLayout.setVisibility(View.VISIBLE);
			holder.avatar.setVisibility(View.GONE);
			ImageProxy.displayAvatar(holder.vipAvatar, stroy.photo);
			holder.crown.setVisibility(View.VISIBLE);
		} else {
			holder.vipIconLayout.setVisibility(View.GONE);
			holder.avatar.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(holder.avatar, stroy.photo);
			holder.crown.setVisibility(View.GONE);
		}
		holder.childrenName.setText(stroy.getChildrenName());
		// The id label is the user_id string followed by showid.
		holder.childrenId.setText(context.getResources().getString(R.string.user_id) + stroy.showid);
		holder.inviteButton.setOnClickListener(new FansInviteClickListener(this, stroy));
		holder.avatar.setOnClickListener(new FansAvatarClickListener(this, stroy));
		holder.vipIconLayout.setOnClickListener(new FansCrownClickListener(this, stroy));
	}

	@Override
	public int getCount() {
		return fragment.fans.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansChildViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_invitechildren, null);;
			holder = new FansChildViewHolder(this);
			holder.initViews(convertView);
			
			convertView.setTag(holder);
		} else {
			holder = (FansChildViewHolder) convertView.getTag();
		}

		bindView(holder, fragment.fans.get(position));

		return convertView;
	}
}
