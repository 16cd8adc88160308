/*
 * Moves the pager one page back, without animation, starting from savedPage.
 */
package com.branelia.library;

import android.view.View;

class ThinkLink1PrevListener implements View.OnClickListener {
    final GameThinkLinkActivity1 activity;

    ThinkLink1PrevListener(GameThinkLinkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // On the first page the tap is ignored, so the index never drops below 0.
        if (activity.savedPage != 0) {
            activity.viewPager.setCurrentItem(activity.savedPage - 1, false);
        }
    }
}
