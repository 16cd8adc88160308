package com.branelia.library;

import android.view.View;

import com.branelia.fragment.FocusListType;

/**
 * Click handler for the fans tab that asks the child space activity to show its list of type FUNS.
 */
class FunsTabClickListener implements View.OnClickListener {

	private final ChildrenSpaceActivity activity;
	
	FunsTabClickListener(ChildrenSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showFocusList(FocusListType.FUNS);
	}

}
