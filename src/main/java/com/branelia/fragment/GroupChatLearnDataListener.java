/*
 * Reloads the homework list from the start on every BooleanObserver1 notification, whatever
 * Boolean value it carries.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver1;

class GroupChatLearnDataListener  implements BooleanObserver1 {
	final GroupChatLearnFragment fragment;
	
	GroupChatLearnDataListener(GroupChatLearnFragment f) {
		this.fragment = f;
	}
	
	public void reloadData(Boolean isReload) {
		fragment.loadLearnList(true);
	}

	@Override
	public void notify(Boolean value) {
		reloadData(value);
	}
}
