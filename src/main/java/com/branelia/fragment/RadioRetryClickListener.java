/*
 * Retry handler for MooreRadioFragment's error state: it hides the error view, then requests the
 * radio list again.
 */
package com.branelia.fragment;

import android.view.View;

class RadioRetryClickListener implements View.OnClickListener{
    final MooreRadioFragment fragment;

    RadioRetryClickListener(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setErrorVisible(false);
        fragment.loadRadioList();
    }
}
