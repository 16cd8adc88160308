/*
 * Back button handler for MassageCenterActivity; every click finishes the activity and does
 * nothing else.
 */
package com.branelia.library;

import android.view.View;

class MessageCenterBackListener implements View.OnClickListener {
    final MassageCenterActivity activity;

    MessageCenterBackListener(MassageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
