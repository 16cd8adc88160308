/*
 * Keeps the chat and learn tab icons matched to the pager's page. Selecting index 0 marks chat as
 * selected; any other index marks learn as selected. The scroll callbacks are left empty, so only
 * the final selection changes the icons.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;

import com.belbebex.guaeng.R;

class GroupChatPageChangeListener implements ViewPager.OnPageChangeListener{
    final GroupChatActivity activity;

    GroupChatPageChangeListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        if (index == 0) {
            activity.chatButton.setImageResource(R.drawable.group_chat_select);
            activity.learnButton.setImageResource(R.drawable.group_chat_learn);
        } else {
            // Every index other than 0, not just 1, takes this branch.
            activity.chatButton.setImageResource(R.drawable.group_chat);
            activity.learnButton.setImageResource(R.drawable.group_chat_learn_select);
        }
    }
}
