/*
 * Observes response events and shows the group point badge on the parent mode screen when a
 * response carries code 504. A null response or any other code leaves the badge as it is.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.event.ResponseData;
import com.branelia.event.ResponseObserver;

class GroupPointListener implements ResponseObserver {
    final ParentModeActivity activity;

    GroupPointListener(ParentModeActivity parentModeActivity) {
        this.activity = parentModeActivity;
    }

    public void handleEvent(ResponseData responseData) {
        if (responseData != null && responseData.code == 504) {
            this.activity.groupPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notify(ResponseData o) {
        handleEvent(o);
    }
}
