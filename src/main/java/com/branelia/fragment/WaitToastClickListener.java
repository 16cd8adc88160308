/*
 * Shows the wait string as a toast from the play fragment on each click and does nothing else.
 */
package com.branelia.fragment;

import android.view.View;

import com.belbebex.guaeng.R;

class WaitToastClickListener implements View.OnClickListener {
	final PlayFragment fragment;

	WaitToastClickListener(PlayFragment paramPlayFragment) {
		this.fragment = paramPlayFragment;
	}

	@Override
	public void onClick(View paramView) {
		fragment.showToast(R.string.wait);
	}
}
