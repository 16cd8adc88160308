package com.branelia.fragment;

import android.view.View;

/**
 * Back button of the complete-info form: closes the form.
 */
class CompleteInfoBackClickListener implements View.OnClickListener {
    final CompleteInfoFragment fragment;

    CompleteInfoBackClickListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(0);
    }
}
