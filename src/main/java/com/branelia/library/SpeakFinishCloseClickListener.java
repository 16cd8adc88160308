/*
 * Close click for SpeakFinishActivity that calls requestSyntheticVideo, the same call
 * SpeakFinishNextClickListener makes.
 */
package com.branelia.library;

import android.view.View;

class SpeakFinishCloseClickListener implements View.OnClickListener {

    final SpeakFinishActivity activity;
    SpeakFinishCloseClickListener(SpeakFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSyntheticVideo();
    }

}
