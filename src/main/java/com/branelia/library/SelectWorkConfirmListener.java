/*
 * Confirm click for SelectWorkActivity. With a work selected, a positive groupId shows the
 * send-message toast; otherwise the work is sent unless ChatActivity.isEmptyOrZero accepts
 * targetId. With no selection, nothing happens.
 */
package com.branelia.library;

import android.view.View;

class SelectWorkConfirmListener implements View.OnClickListener {

    final SelectWorkActivity activity;
    SelectWorkConfirmListener(SelectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedWork != null) {
            if (activity.groupId > 0) {
                //群聊
                activity.showSendMessageToast();
            } else if (!ChatActivity.isEmptyOrZero(activity.targetId)) {
                activity.sendWork();
            }
        }
    }

}
