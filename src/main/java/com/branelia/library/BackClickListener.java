package com.branelia.library;

import android.app.Activity;
import android.view.View;

import com.branelia.util.KeyboardUtils;

/**
 * Back in the title bar of ChatActivity and GuabiConvertVIPActivity, both screens with a text field.
 */
class BackClickListener implements View.OnClickListener{
    final Activity activity;
    BackClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Hides the keyboard first, then goes back as the back key would.
        KeyboardUtils.hideKeyboard(activity);
        activity.onBackPressed();
    }
}
