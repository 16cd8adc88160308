/*
 * Handles the reply to an edit-group request. On success it writes the submitted name,
 * introduction and icon URL into the activity's group model. It then passes that model to
 * GroupObserver listeners and closes the screen.
 */
package com.branelia.library;

import com.branelia.event.GroupObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class CreateGroupModifyCallback extends HttpCallback {
    final CreateGroupActivity activity;

    CreateGroupModifyCallback(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.showToast(activity.getResources().getString(R.string.group_modify_success));
            // The fields are copied before notifying, so observers receive the edited values. The
            // name and introduction are the values CreateGroupSubmitListener stored at submit
            // time.
            activity.group.groupname = activity.groupName;
            activity.group.groupcontent = activity.groupIntro;
            activity.group.bmPath = activity.iconUrl;
            //修改成功,通知修改
            NotifyManager.notifyObservers(GroupObserver.class, activity.group);
            activity.finish();
        }
    }

    public void handleFailure(GyBaseResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object t, Throwable e) {
        handleFailure((GyBaseResponse) t, e);
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((GyBaseResponse) t);
    }
}
