/*
 * Shows the tapped right-side image message in an HDShowImgDialog centred on the root view of the
 * hosting window, passing the message content as the image.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.view.View;

import com.branelia.library.GroupChatActivity;
import com.branelia.network.model.GroupMessageModel;
import com.branelia.widget.HDShowImgDialog;

class RightImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    RightImageClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Requires the adapter's context to be a GroupChatActivity, because its window supplies
        // the parent view for the dialog.
        View parent = ((GroupChatActivity)adapter.context).getWindow().getDecorView().getRootView();
        HDShowImgDialog showImgDialog = new HDShowImgDialog(adapter.context, model.content);
        showImgDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
