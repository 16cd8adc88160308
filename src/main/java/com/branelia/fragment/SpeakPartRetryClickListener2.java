package com.branelia.fragment;

import android.view.View;

/**
 * Retry button handler that plays the fragment's current caption again through playVideo2.
 */
class SpeakPartRetryClickListener2 implements View.OnClickListener {
    final SpeakPartFragment fragment;

    SpeakPartRetryClickListener2(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playVideo2(fragment.currentCaptionModel);
    }
}
