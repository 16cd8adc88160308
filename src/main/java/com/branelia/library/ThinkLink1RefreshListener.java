/*
 * Replays fragments in GameThinkLinkActivity1, then tells the pager adapter that its data changed.
 */
package com.branelia.library;

import android.view.View;

class ThinkLink1RefreshListener implements View.OnClickListener {
    final GameThinkLinkActivity1 activity;

    ThinkLink1RefreshListener(GameThinkLinkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fragments != null && activity.fragments.size() > 0) {
            // In orderMode 1, every fragment is replayed and the pager jumps back to page 0. In
            // other modes, only the fragment at savedPage is replayed.
            if (activity.orderMode == 1) {
                for (int i = 0; i < activity.fragments.size(); i++) {
                    activity.fragments.get(i).replay();
                }
                activity.viewPager.setCurrentItem(0, false);
            } else {
                activity.fragments.get(activity.savedPage).replay();
            }
        }

        // This runs even when fragments is null or empty.
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
