/*
 * Finishes the given JumpFrogActivity on any click of the view it is attached to.
 */
package com.branelia.library;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final JumpFrogActivity activity;

    FinishOnClickListener(JumpFrogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
