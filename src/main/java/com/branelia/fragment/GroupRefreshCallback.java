/*
 * Observer that reloads the group list on notification by calling loadGroups(true), as a pull-down
 * refresh does.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanObserver19;

class GroupRefreshCallback implements BooleanObserver19 {
    final GroupFragment fragment;

    GroupRefreshCallback(GroupFragment fragment) {
        this.fragment = fragment;
    }


    public void onRefresh(Boolean b) {
        fragment.loadGroups(true);
    }

    @Override
    public void notify(Boolean t) {
        this.onRefresh(t);
    }
}
