/*
 * Reloads the group list from the start on every BooleanObserver17 notification, whether it
 * carries true or false.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver17;

class GroupRefreshOnFlagListenerC implements BooleanObserver17 {
	final GroupFragment fragment;
	
	GroupRefreshOnFlagListenerC(GroupFragment f) {
		this.fragment = f;
	}
	
	public void refreshGroups(Boolean flag) {
		fragment.loadGroups(true);
	}

	@Override
	public void notify(Boolean value) {
		refreshGroups(value);
	}
}
