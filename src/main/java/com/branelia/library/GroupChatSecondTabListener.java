/*
 * Click handler for the second tab: it sets the icons so learn shows as selected and chat as
 * unselected, then moves the pager to page 1.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class GroupChatSecondTabListener implements View.OnClickListener {
    final GroupChatActivity activity;

    GroupChatSecondTabListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chatButton.setImageResource(R.drawable.group_chat);
        activity.learnButton.setImageResource(R.drawable.group_chat_learn_select);
        activity.chatPager.setCurrentItem(1);
    }
}
