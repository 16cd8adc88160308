/*
 * Click handler that hands each tap to the fragment's reset submission.
 */
package com.branelia.fragment;

import android.view.View;

class ResetSubmitClickListener implements View.OnClickListener {
    final ResetFragment fragment;

    ResetSubmitClickListener(ResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitReset();
    }
}
