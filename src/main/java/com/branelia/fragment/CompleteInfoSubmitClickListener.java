/*
 * Forwards taps on the submit button to CompleteInfoFragment.submit; the listener holds no state
 * of its own.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * Submit button of the complete-info form.
 */
class CompleteInfoSubmitClickListener implements View.OnClickListener {
    final CompleteInfoFragment fragment;

    CompleteInfoSubmitClickListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
