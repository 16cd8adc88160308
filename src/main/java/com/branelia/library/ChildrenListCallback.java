/*
 * Handles the member-list reply for the group space screen. It stores the caller's role, replaces
 * the member list, updates the count and refreshes the grid. It then shows or hides the edit
 * buttons according to that role. The untyped onSuccess and onFailed hooks cast the result and
 * forward it to the typed handlers.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.GroupChildrenListResponse;
import com.cyrerex.lib.http.HttpCallback;

class ChildrenListCallback extends HttpCallback {
    final GroupSpaceActivity activity;

    ChildrenListCallback(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(GroupChildrenListResponse response) {
        activity.showLoading(false);
        // A reply that is not successful leaves members, role and buttons as they were; only the
        // loading indicator is cleared.
        if (response.isSuccess()) {
            activity.role = response.childrenrole;
            // Clearing before adding replaces the list rather than appending to it, and a null
            // list keeps the old members. The count shows members only, so 3 members show "3"
            // while the adapter reports 4 cells.
            if (response.childrenlist != null) {
                activity.members.clear();
                activity.members.addAll(response.childrenlist);
                activity.memberCount.setText(String.valueOf(response.childrenlist.size()));
                activity.adapter.notifyDataSetChanged();
            }

            // Role 1 shows all three buttons, and role 2 shows delete and right but hides
            // set-manager. A role of 0 or below hides all three. A role above 2, or a null role,
            // leaves the buttons as they were.
            if (activity.role != null) {
                if (activity.role.role > 0) {
                    if (activity.role.role == 1) {
                        activity.deleteMemberButton.setVisibility(View.VISIBLE);
                        activity.setManagerButton.setVisibility(View.VISIBLE);
                        activity.rightButton.setVisibility(View.VISIBLE);
                    }
                    if (activity.role.role == 2) {
                        activity.deleteMemberButton.setVisibility(View.VISIBLE);
                        activity.setManagerButton.setVisibility(View.GONE);
                        activity.rightButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.deleteMemberButton.setVisibility(View.GONE);
                    activity.setManagerButton.setVisibility(View.GONE);
                    activity.rightButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public void handleFailure(GroupChildrenListResponse response, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        handleFailure((GroupChildrenListResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((GroupChildrenListResponse) result);
    }

}
