package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class GroupInviteGrayTabListener implements View.OnClickListener {
    final GroupInviteChildrenActivity activity;

    GroupInviteGrayTabListener(GroupInviteChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Also flips to the other page, since (currentTab + 1) % 2 maps 0 to 1 and 1 to 0. The
        // colors then mark attention as selected.
        activity.childrenPager.setCurrentItem((activity.currentTab + 1) % 2);
        activity.fansText.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.fansBottomView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.attentionText.setTextColor(activity.getResources().getColor(R.color.green1));
        activity.attentionBottomView.setBackgroundColor(activity.getResources().getColor(R.color.green1));
    }
}
