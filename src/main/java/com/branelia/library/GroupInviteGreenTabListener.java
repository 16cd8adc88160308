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
        // Shows the fans page at index 0, whichever page is showing now.
        // The colors then mark fans as selected.
        activity.childrenPager.setCurrentItem(0);
        activity.fansText.setTextColor(activity.getResources().getColor(R.color.green1));
        activity.fansBottomView.setBackgroundColor(activity.getResources().getColor(R.color.green1));
        activity.attentionText.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.attentionBottomView.setBackgroundColor(activity.getResources().getColor(R.color.white));
    }
}
