/*
 * Holds the views of one pending-task row. Injector.inject fills them from the @ResId annotation
 * on each field. The adapter calls injectViews once for each newly inflated row and keeps the
 * holder in the row's tag for reuse. bindItem treats avatar and vipIconLayout as alternatives,
 * showing one and hiding the other.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupWaitingTaskViewHolder {

	final GroupWaitingTaskAdapter adapter;

	@ResId(R.id.avatar)
	ImageView avatar;
	@ResId(R.id.item_waiting_task_name)
	TextView name;
	@ResId(R.id.item_waiting_task_group_inviteme)
	TextView groupInviteMe;
	@ResId(R.id.item_waiting_task_person_invitemelayout)
	LinearLayout personInviteLayout;
	@ResId(R.id.item_waiting_task_person_inviteme_info)
	TextView personInviteInfo;
	@ResId(R.id.item_waiting_task_person_inviteme_name)
	TextView personInviteName;
	@ResId(R.id.vip_avatar)
	ImageView vipAvatar;
	@ResId(R.id.crown)
	ImageView crown;
	@ResId(R.id.vip_usericon_layout)
	RelativeLayout vipIconLayout;

	GroupWaitingTaskViewHolder(GroupWaitingTaskAdapter adapter) {
		this.adapter = adapter;
	}

	final void injectViews(View container) {
		Injector.inject(this, container);
	}

}
