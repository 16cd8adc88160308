/*
 * Click handler that calls the activity's doSign2 again, without the analytics event that
 * SignNewShareClickListener records.
 */
package com.branelia.library;

import android.view.View;

class SignNewRetryClickListener implements View.OnClickListener {

    final SignNewActivity1 activity;
    SignNewRetryClickListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doSign2();
    }
}
