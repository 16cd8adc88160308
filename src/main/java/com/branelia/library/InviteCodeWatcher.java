/*
 * Keeps the recommend screen's submit button in step with the invite code field. Every text change
 * switches both the button image and the canSubmit flag.
 */
package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;

import com.belbebex.guaeng.R;

class InviteCodeWatcher implements TextWatcher {
    InviteCodeWatcher(RecommendChilerenActivity activity) {

        this.activity = activity;

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submitting needs at least 8 characters: 7 characters turn it off and 8 turn it on. A
        // null sequence counts as too short, so the button shows the inactive image.
        if (s == null || s.length() <= 7) {
            activity.submitButton.setImageResource(R.drawable.submi_activate_n);
            activity.canSubmit = false;
        } else {
            activity.submitButton.setImageResource(R.drawable.submi_activate);
            activity.canSubmit = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    final RecommendChilerenActivity activity;
}
