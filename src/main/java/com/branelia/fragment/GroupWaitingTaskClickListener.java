/*
 * Waiting-task header click handler that launches the waiting-task screen from the activity of the
 * adapter's fragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.GroupWaitingTaskActivity;

class GroupWaitingTaskClickListener implements View.OnClickListener {
    final GroupListAdapter adapter;

    GroupWaitingTaskClickListener(GroupListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        GroupWaitingTaskActivity.launch(adapter.fragment.getActivity());
    }
}
