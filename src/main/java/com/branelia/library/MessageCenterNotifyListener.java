/*
 * Observer that turns incoming ResponseData codes into badges on MassageCenterActivity: code 502
 * shows fansNewFlag, 501 shows newFkFlag and 10 shows commentPoint. A null payload or any other
 * code is ignored. This class only shows badges; the matching tab click listeners hide them.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.event.ResponseData;
import com.branelia.event.ResponseObserver;

class MessageCenterNotifyListener implements ResponseObserver {

    final MassageCenterActivity activity;

    MessageCenterNotifyListener(MassageCenterActivity activity) {
        this.activity = activity;
    }

    public void onMessageNotified(ResponseData responseData) {
        if (responseData != null && responseData.code == 502) {
            activity.fansNewFlag.setVisibility(View.VISIBLE);
        }

        if (responseData != null && responseData.code == 501) {
            activity.newFkFlag.setVisibility(View.VISIBLE);
        }

        if (responseData != null && responseData.code == 10) {
            activity.commentPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notify(ResponseData data) {
        this.onMessageNotified(data);
    }
}
