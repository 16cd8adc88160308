/*
 * Handles the result of a row's follow request: the generic hooks cast the result to BaseRsp and
 * pass it to typed methods, and success marks the user followed.
 */
package com.branelia.fragment;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;

class AttentionFollowCallback extends QmCallback {
	
	final AttentionItemHolder owner;
	
	AttentionFollowCallback(final AttentionItemHolder owner) {
		this.owner = owner;
	}

	public void onFollowSucceeded(BaseRsp result) {
		// The flag decides the next toggle tap and the icon on any later rebind of the row.
		owner.user.setFocused(true);//设置为关注
    	owner.followButton.setImageResource(R.drawable.children_attentioned);
	}

	public void onFollowFailed(BaseRsp result, Throwable throwable) {}

	@SuppressWarnings("unchecked")
	@Override
	public void onFailed(Object result, Throwable throwable) {
		this.onFollowFailed((BaseRsp)result, throwable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		this.onFollowSucceeded((BaseRsp)result);
	}
}
