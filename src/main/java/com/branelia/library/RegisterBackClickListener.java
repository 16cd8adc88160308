package com.branelia.library;

import android.view.View;

/**
 * Title bar back button of the registration screen.
 */
class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
