/*
 * Switches the chat input bar between text mode and voice mode. The current visibility of the text
 * field decides the direction. Each direction swaps the text field with the record button and
 * record layout, changes the toggle icon, hides the more panel, and hides or shows the keyboard.
 * The face panel is hidden in both cases.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;
import com.belbebex.guaeng.R;

class VoiceToggleClickListener implements  View.OnClickListener{

    final ChatActivity activity;

    VoiceToggleClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isShown also needs every ancestor to be visible, so a text field inside a hidden parent
        // is treated as voice mode.
        if (activity.inputEdit.isShown()) {
            // Text that was typed but not sent is discarded when switching to voice.
            activity.inputEdit.setText("");
            activity.inputEdit.setVisibility(View.GONE);
            activity.recordButton.setVisibility(View.VISIBLE);
            activity.recordLayout.setVisibility(View.VISIBLE);
            activity.voiceIcon.setImageResource(R.drawable.chat_input);
            activity.moreLayout.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(activity);
        } else {
            activity.inputEdit.setVisibility(View.VISIBLE);
            activity.recordButton.setVisibility(View.GONE);
            activity.recordLayout.setVisibility(View.GONE);
            activity.moreLayout.setVisibility(View.GONE);
            activity.voiceIcon.setImageResource(R.drawable.voice_img);
            KeyboardUtils.showKeyboard(activity);
        }
        // Runs after either branch, so toggling always closes the face panel.
        activity.faceLayout.setVisibility(View.GONE);
    }
}
