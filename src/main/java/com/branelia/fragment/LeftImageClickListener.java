/*
 * Shows an image message in an HDShowImgDialog, passing the message content, which holds the image
 * address for type 4 rows, and centring the dialog on the hosting window's root view.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.view.View;

import com.branelia.library.GroupChatActivity;
import com.branelia.network.model.GroupMessageModel;
import com.branelia.widget.HDShowImgDialog;

class LeftImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final GroupMessageModel model;

    LeftImageClickListener(ChatMessageAdapter adapter, GroupMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Casts the adapter's context to GroupChatActivity, so the adapter must be built with that
        // activity as its context, or a ClassCastException follows.
        View parent = ((GroupChatActivity)adapter.context).getWindow().getDecorView().getRootView();
        HDShowImgDialog showImgDialog = new HDShowImgDialog(adapter.context, model.content);
        showImgDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
