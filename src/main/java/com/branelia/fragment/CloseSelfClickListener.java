/*
 * Click listener that closes the owning LearnWeekFragment by calling closeSelf with 0 on every
 * click.
 */
package com.branelia.fragment;

import android.view.View;

class CloseSelfClickListener implements View.OnClickListener {

	final LearnWeekFragment fragment;

	CloseSelfClickListener(LearnWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeSelf(0);
	}
}
