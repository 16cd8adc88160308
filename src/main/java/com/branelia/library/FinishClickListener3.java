/*
 * Click handler that closes the child space activity.
 */
package com.branelia.library;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {

	private final ChildrenSpaceActivity activity;
	
	FinishClickListener3(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
