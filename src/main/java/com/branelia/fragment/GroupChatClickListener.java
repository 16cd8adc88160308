/*
 * Click listener for one group row that opens the group chat for the group at that row.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.GroupChatActivity;

class GroupChatClickListener implements View.OnClickListener {
    final GroupListAdapter adapter;
    final int position;

    GroupChatClickListener(GroupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rows 0 and 1 of the list are the search and waiting-task headers, so the row position is
        // shifted by 2; row 2 opens groups.get(0).
        GroupChatActivity.start(adapter.context, adapter.groups.get(position - 2));
    }
}
