package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class GroupInviteGreenTabListener implements View.OnClickListener {
    final GroupInviteChildrenActivity activity;

    GroupInviteGreenTabListener(GroupInviteChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Flips to the other page rather than a fixed one: currentTab 0 gives 1, and 1 gives 0.
        // The colors then mark fans as selected.
        activity.childrenPager.setCurrentItem((activity.currentTab + 1) % 2);
        activity.fansText.setTextColor(activity.getResources().getColor(R.color.green1));
        activity.fansBottomView.setBackgroundColor(activity.getResources().getColor(R.color.green1));
        activity.attentionText.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.attentionBottomView.setBackgroundColor(activity.getResources().getColor(R.color.white));
    }
}
