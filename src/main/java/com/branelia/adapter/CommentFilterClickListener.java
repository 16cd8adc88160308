/*
 * Click handler for the two filter entries in the comment list. It opens CommentListActivity for
 * the tapped position and then clears that entry's badge state and redraws the list.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.branelia.library.CommentListActivity;
import com.branelia.receiver.GexinPushReceiver;

class CommentFilterClickListener implements View.OnClickListener
{
    final int position;
    final ImageView icon;

    final CommentListAdapter adapter;

    CommentFilterClickListener(CommentListAdapter adapter,int position, ImageView icon)
    {
        this.adapter = adapter;
        this.position = position;
        this.icon = icon;
    }

    @Override
    public void onClick(View v)
    {
        CommentListActivity.start(adapter.context, position);
        // Position 0 clears the comment count, the new-message flag and the push receiver's flag.
        // Any other position clears only the like count.
        if(position == 0){
            adapter.setCommentCount(0);
            icon.setVisibility(View.GONE);
            adapter.setNewMessage(false);
            GexinPushReceiver.setPl(false);
            adapter.notifyDataSetChanged();
        }else{
            adapter.setLikeCount(0);
            icon.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

    }
}
