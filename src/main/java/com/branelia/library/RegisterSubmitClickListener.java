/*
 * Forwards a tap on the register button to the activity's doRegister; the listener keeps no state
 * beyond the activity it calls.
 */
package com.branelia.library;

import android.view.View;

/**
 * Register button.
 */
class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doRegister();
    }
}
