/*
 * Holds the views of one invite-list row for AttentionChildrenAdapter. initViews must run once on
 * a freshly inflated row; Injector.inject fills each @ResId field from that view, and the fields
 * stay null until then.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class AttentionChildViewHolder {
	final AttentionChildrenAdapter adapter;
	
	AttentionChildViewHolder(AttentionChildrenAdapter adapter) {
		this.adapter = adapter;
	}
	
	@ResId(R.id.avatar)
	ImageView avatar;
	@ResId(R.id.children_name)
	TextView childrenName;
	@ResId(R.id.children_id)
	TextView childrenId;
	@ResId(R.id.children_invite)
	ImageView inviteButton;
	
	/**
	 * For VIP children the adapter shows these three views instead of the plain avatar.
	 */
	@ResId(R.id.vip_avatar)
	ImageView vipAvatar;
    @ResId(R.id.crown)
    ImageView crown;
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipIconLayout;
	
	final void initViews(final View convertView) {
		Injector.inject(this, convertView);
	}

}
