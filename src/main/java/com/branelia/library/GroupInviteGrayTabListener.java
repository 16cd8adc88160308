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
        // Also shows the attention page at index 1, whichever page is showing now. The
        // colors then mark attention as selected.
        activity.childrenPager.setCurrentItem(1);
        activity.fansText.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.fansBottomView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.attentionText.setTextColor(activity.getResources().getColor(R.color.green1));
        activity.attentionBottomView.setBackgroundColor(activity.getResources().getColor(R.color.green1));
    }
}
