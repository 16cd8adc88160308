/*
 * Click handler for the first tab: it sets both tab icons so chat shows as selected and learn as
 * unselected, then moves the pager to page 0.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class GroupChatFirstTabListener implements View.OnClickListener {
    final GroupChatActivity activity;

    GroupChatFirstTabListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chatButton.setImageResource(R.drawable.group_chat_select);
        activity.learnButton.setImageResource(R.drawable.group_chat_learn);
        activity.chatPager.setCurrentItem(0);
    }
}
