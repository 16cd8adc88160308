/*
 * Next-button click for SpeakFinishActivity that calls requestSyntheticVideo, exactly as
 * SpeakFinishCloseClickListener does.
 */
package com.branelia.library;

import android.view.View;

class SpeakFinishNextClickListener implements View.OnClickListener {

    final SpeakFinishActivity activity;
    SpeakFinishNextClickListener(SpeakFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSyntheticVideo();
    }

}
