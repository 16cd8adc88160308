/*
 * Click handler for the comment tab of MassageCenterActivity. It shows a new CommentListFragment
 * in the fragment_layout container, clears GexinPushReceiver's new-chat state through
 * setNewChat(false) and hides the commentPoint marker.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.CommentListFragment;
import com.branelia.receiver.GexinPushReceiver;
import com.belbebex.guaeng.R;

/**
 *  显示评论列表
 */
class CommentTabClickListener implements View.OnClickListener {
    final MassageCenterActivity activity;

    CommentTabClickListener(MassageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addFragment(new CommentListFragment(), R.id.fragment_layout);
        GexinPushReceiver.setNewChat(false);
        activity.commentPoint.setVisibility(View.INVISIBLE);
    }
}
