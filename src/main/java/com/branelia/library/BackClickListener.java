package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class BackClickListener implements View.OnClickListener{
    final ChatActivity activity;
    BackClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Hides the keyboard first, then goes back as the back key would.
        KeyboardUtils.hideKeyboard(activity);
        activity.onBackPressed();
    }
}
