/*
 * Opens a chat from a child-message entry with the other person in that message. If the signed-in
 * user is the recipient, the chat partner is the sender; otherwise it is the recipient.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.AppParams;
import com.branelia.library.ChatActivity;
import com.branelia.network.model.ChildMessageModel;

class ChildMessageClickListener implements View.OnClickListener
{
    final CommentListAdapter adapter;
    final ChildMessageModel model;

    ChildMessageClickListener(CommentListAdapter adapter, ChildMessageModel model)
    {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v)
    {
        String name;
        String id;
        // tochildrenid is turned into a string before it is compared with the user id.
        if(AppParams.getInstance().getUserId().equals(model.tochildrenid+"")){
            id = model.fromchildrenid;
            name = model.fromname;
        }else{
            id = model.tochildrenid;
            name = model.toname;
        }
        ChatActivity.start(adapter.context, id, name);
    }
}
