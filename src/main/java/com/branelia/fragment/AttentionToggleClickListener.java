/*
 * Follow-button handler: a user flagged as followed gets an unfollow request, otherwise a follow
 * request.
 */
package com.branelia.fragment;

import android.view.View;

class AttentionToggleClickListener implements View.OnClickListener {
	
	final AttentionItemHolder holder;
	
	AttentionToggleClickListener(final AttentionItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if(holder.user.isFocused()){
			holder.unfollow();
		}else{
			holder.follow();
		}
	}
}
