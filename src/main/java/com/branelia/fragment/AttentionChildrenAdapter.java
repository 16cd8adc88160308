/*
 * Feeds the fragment's children list into a ListView of invite rows and sends group invitations
 * from them. Row views are recycled through a holder stored as the view tag. bindView resets every
 * visibility, text and listener on each bind, so a reused row never keeps the previous child's
 * state. A row's invite button calls inviteChild, which shows the loading indicator and hands the
 * request to GroupApi; InviteChildrenCallback later hides it.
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

class AttentionChildrenAdapter extends BaseAdapter {
	final GroupAddAttentionFragment fragment;
	Context context;

	public AttentionChildrenAdapter(GroupAddAttentionFragment fragment,
			Context context) {
		this.fragment = fragment;
		this.context = context;
	}
	
	/**
	 * Sends fragment.groupId and the child id, and passes the second argument to GroupApi
	 * unchanged; InviteClickListener supplies 0.
	 */
	void inviteChild(final long id, long groupId) {
		fragment.showLoading(true);
		GroupApi.inviteIntoGroup(fragment.groupId, id, groupId, new InviteChildrenCallback(this));
	}

	private void bindView(AttentionChildViewHolder holder, HDChildrenModel stroy) {
		// A null model leaves the row unbound.
		if (stroy == null) {
			return;
		}
		// A viplevel above zero, e.g. 1, selects the VIP layout with its crown; zero or below
		// shows the plain avatar. Both branches set every visibility, so a reused row switches
		// correctly.
		if(stroy.viplevel > 0){
			holder.vipIconLayout.setVisibility(View.VISIBLE);
			holder.avatar.setVisibility(View.GONE);
			ImageProxy.displayAvatar(holder.vipAvatar, stroy.photo);
			holder.crown.setVisibility(View.VISIBLE);
		}else{
			holder.vipIconLayout.setVisibility(View.GONE);
			holder.avatar.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(holder.avatar, stroy.photo);
			holder.crown.setVisibility(View.GONE);
		}
		holder.childrenName.setText(stroy.getChildrenName());
		// The user_id string is prepended to showid to form the id label.
		holder.childrenId.setText(context.getResources().getString(R.string.user_id)+stroy.showid);
		holder.inviteButton.setOnClickListener(new InviteClickListener(this,stroy));
		holder.avatar.setOnClickListener(new ChildSpaceClickListener(this,stroy));
		holder.vipIconLayout.setOnClickListener(new ChildCrownClickListener(this,stroy));
	}

	@Override
	public int getCount() {
		return fragment.children.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttentionChildViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_invitechildren, null);;
			holder = new AttentionChildViewHolder(this);
			holder.initViews(convertView);

			convertView.setTag(holder);
		} else {
			holder = (AttentionChildViewHolder) convertView.getTag();
		}

		bindView(holder, fragment.children.get(position));

		return convertView;
	}
}
