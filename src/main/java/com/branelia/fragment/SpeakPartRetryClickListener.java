/*
 * Click handler that hides the fragment's recognize page, passing false, on each tap.
 */
package com.branelia.fragment;

import android.view.View;

class SpeakPartRetryClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;

    SpeakPartRetryClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideRecognizePage(false);
    }
}
