/*
 * Back click for SignNewActivity1. It hides the soft keyboard through KeyboardUtils before
 * finishing, while the activity still exists to hide it from.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class SignNewBackListener implements View.OnClickListener {

    final SignNewActivity1 activity;
    SignNewBackListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.finish();
    }

}
