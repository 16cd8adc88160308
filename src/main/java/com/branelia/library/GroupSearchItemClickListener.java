/*
 * Opens the join-request fragment for a tapped group search result, placing it in the search
 * screen's fragment container.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.fragment.GroupApplyForJoinFragment;
import com.belbebex.guaeng.R;

class GroupSearchItemClickListener implements AdapterView.OnItemClickListener {
    final GroupSearchActivity activity;

    GroupSearchItemClickListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // The group is picked at position minus one, so tapping position 1 opens groups.get(0).
        activity.addFragment(GroupApplyForJoinFragment.newInstance(activity.groups.get(position-1)), R.id.group_search_fragment_layout);
    }
}
