/*
 * Handles the result of a row's unfollow request: the generic hooks cast the result to BaseRsp and
 * pass it to typed methods, and success marks the user not followed.
 */
package com.branelia.fragment;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;

class AttentionUnfollowCallback extends QmCallback {
	
	final AttentionItemHolder owner;
	
	AttentionUnfollowCallback(final AttentionItemHolder owner) {
		this.owner = owner;
	}

	public void onUnfollowSucceeded(BaseRsp result) {
		// Clearing the flag makes the next toggle tap send a follow request.
		owner.user.setFocused(false);//设置为未关注
    	owner.followButton.setImageResource(R.drawable.children_add_attention);
	}

	public void onUnfollowFailed(BaseRsp result, Throwable throwable) {}

	@SuppressWarnings("unchecked")
	@Override
	public void onFailed(Object result, Throwable throwable) {
		this.onUnfollowFailed((BaseRsp)result, throwable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		this.onUnfollowSucceeded((BaseRsp)result);
	}
}
