/*
 * Handles the button next to the chat input, which either sends text or opens the more panel,
 * depending on the chat screen's sending flag.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class SendClickListener implements View.OnClickListener{


    final ChatActivity activity;
    SendClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.sending) {
            String text = activity.inputEdit.getText().toString().trim();
            // The input's tag is reset before sending; the trimmed text goes out as a type 2
            // message.
            activity.inputEdit.setTag("");

            activity.sendMessage(2,text);
        }else{
            // In this branch the keyboard is hidden and the more panel is shown in place of the
            // face panel, and the bar is switched back to text input.
            KeyboardUtils.hideKeyboard(activity);

            activity.moreLayout.setVisibility(View.VISIBLE);
            activity.faceLayout.setVisibility(View.GONE);

            activity.recordButton.setVisibility(View.GONE);
            activity.inputEdit.setVisibility(View.VISIBLE);
        }
    }
}
