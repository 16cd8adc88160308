/*
 * Reloads the group list from the start on every BooleanObserver23 notification, whether it
 * carries true or false.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver23;

class GroupRefreshOnFlagListenerB implements BooleanObserver23 {
	final GroupFragment fragment;
	
	GroupRefreshOnFlagListenerB(GroupFragment f) {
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
