/*
 * Search-row click handler that launches the group search screen from the activity of the
 * adapter's fragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.GroupSearchActivity;

class GroupSearchClickListener implements View.OnClickListener {
    final GroupListAdapter adapter;

    GroupSearchClickListener(GroupListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        GroupSearchActivity.launch(adapter.fragment.getActivity());
    }
}
