package com.branelia.fragment;

import com.branelia.event.LoginObserver;

/**
 * Reloads the group list from the first page whenever the account changes.
 */
class GroupLoginRefreshListener implements LoginObserver {
	final GroupFragment fragment;

	GroupLoginRefreshListener(GroupFragment f) {
		this.fragment = f;
	}

	@Override
	public void notify(Boolean value) {
		fragment.loadGroups(true);
	}
}
