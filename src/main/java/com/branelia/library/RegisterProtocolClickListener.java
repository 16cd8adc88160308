/*
 * Opens the user agreement page in WebPageActivity when the registration screen's agreement link
 * is tapped; the activity is kept only to start that page from.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.WebPageActivity;

/**
 * The user agreement link, the same page RegisterFragment opens.
 */
class RegisterProtocolClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterProtocolClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebPageActivity.startPage(activity, "", "http://www.vendor.example/newguagua/agreementHY.html");
    }
}
