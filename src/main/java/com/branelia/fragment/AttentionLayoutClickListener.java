/*
 * Tapping a row's vip avatar layout launches ChildrenSpaceActivity for the user the holder holds
 * at click time, as the plain avatar does.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class AttentionLayoutClickListener implements View.OnClickListener {
	
	final AttentionItemHolder holder;
	
	AttentionLayoutClickListener(final AttentionItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.launch(holder.fragment.getActivity(),false,holder.user.getId());
	}
}
