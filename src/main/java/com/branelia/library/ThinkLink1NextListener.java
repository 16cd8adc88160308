/*
 * Moves the activity's ViewPager one page forward, without animation, treating savedPage as the
 * current page.
 */
package com.branelia.library;

import android.view.View;

class ThinkLink1NextListener implements View.OnClickListener {
    final GameThinkLinkActivity1 activity;

    ThinkLink1NextListener(GameThinkLinkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // On the last page, where savedPage equals pageCount - 1, the tap does nothing.
        if (activity.savedPage != activity.pageCount - 1) {
            activity.viewPager.setCurrentItem(activity.savedPage + 1, false);
        }
    }
}
