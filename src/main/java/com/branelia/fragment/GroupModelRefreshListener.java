/*
 * Reloads the group list from the start whenever a GroupObserver notification arrives, whatever
 * GroupModel it carries.
 */
package com.branelia.fragment;

import com.branelia.event.GroupObserver;
import com.branelia.network.model.GroupModel;

class GroupModelRefreshListener implements GroupObserver {
	final GroupFragment fragment;
	
	GroupModelRefreshListener(GroupFragment f) {
		this.fragment = f;
	}
	
	public void refreshGroups(GroupModel model) {
		fragment.loadGroups(true);
	}

	@Override
	public void notify(GroupModel value) {
		refreshGroups(value);
	}

}
