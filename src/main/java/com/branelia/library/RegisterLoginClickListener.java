package com.branelia.library;

import android.view.View;

/**
 * "Log in" link of the registration screen: back to the login screen that opened it.
 */
class RegisterLoginClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterLoginClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
