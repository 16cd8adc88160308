/*
 * Opens the face panel in place of the more panel, hides the soft keyboard, and returns the input
 * bar to text mode by hiding the record button and record layout.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class ShowInputClickListener implements  View.OnClickListener{

    final ChatActivity activity;

    ShowInputClickListener(ChatActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.faceLayout.setVisibility(View.VISIBLE);
        activity.moreLayout.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(activity);

        activity.recordButton.setVisibility(View.GONE);
        activity.recordLayout.setVisibility(View.GONE);
        activity.inputEdit.setVisibility(View.VISIBLE);
    }
}
