/*
 * Click handler for the focus tab that asks the child space activity to show its list of type
 * FOCUS.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.FocusListType;

class FocusTabClickListener implements View.OnClickListener {

	private final ChildrenSpaceActivity activity;
	
	FocusTabClickListener(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showFocusList(FocusListType.FOCUS);
	}

}
