/*
 * Tapping a row's plain avatar launches ChildrenSpaceActivity for the user the row holder holds at
 * click time, not at bind time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class AttentionAvatarClickListener implements View.OnClickListener {
	final AttentionItemHolder holder;
	
	AttentionAvatarClickListener(final AttentionItemHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.launch(holder.fragment.getActivity(),false,holder.user.getId());
	}
}
