/*
 * Reloads the group list from the start on every BooleanObserver21 notification, whether it
 * carries true or false.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver21;

class GroupRefreshOnFlagListenerA implements BooleanObserver21 {
	final GroupFragment fragment;
	
	GroupRefreshOnFlagListenerA(GroupFragment f) {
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
