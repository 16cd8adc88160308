/*
 * Handles the reply to removing members. On success it clears isOwner, restores the delete icon
 * and reloads the member list.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class DeleteMemberCallback extends HttpCallback {
    final GroupSpaceActivity activity;

    DeleteMemberCallback(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    /**
     * isSuccess is not checked, so any reply that reaches onSuccess counts as success here.
     */
    public void handleSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        activity.isOwner = false;
        activity.deleteMemberButton.setImageResource(R.drawable.del_member);
        // The list is fetched again rather than edited locally.
        activity.loadMembers();

    }

    public void handleFailure(GyBaseResponse response, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        handleFailure((GyBaseResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((GyBaseResponse) result);
    }

}
