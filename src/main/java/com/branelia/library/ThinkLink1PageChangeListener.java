/*
 * Reacts to page selection in GameThinkLinkActivity1's pager. It stores the new page in savedPage,
 * which the prev, next and refresh listeners read. It then rebuilds the dot indicator row and,
 * when orderMode is 0, swaps the left and right arrow images to show which directions are still
 * open. Scroll callbacks are ignored.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class ThinkLink1PageChangeListener implements ViewPager.OnPageChangeListener {
    final GameThinkLinkActivity1 activity;

    ThinkLink1PageChangeListener(GameThinkLinkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        GyLog.d("GameThinkLinkActivity1", "position------" + position);
        activity.savedPage = position;
        // The dots are rebuilt from scratch on every selection, so afterwards pointLayout holds
        // exactly pageCount dots.
        activity.pointLayout.removeAllViews();

        for (int i = 0; i < activity.pageCount; i++) {
            ImageView view1 = new ImageView(activity);
            // Each dot is px_30 wide, with the dimension truncated to whole pixels; its height
            // wraps the drawable.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    (int) activity.getResources().getDimension(R.dimen.px_30),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view1.setLayoutParams(layoutParams);

            // Only the dot at the selected position gets the selected drawable.
            if (i == position) {
                view1.setImageResource(R.drawable.game_select_point);
            } else {
                view1.setImageResource(R.drawable.game_unselect_point);
            }

            activity.pointLayout.addView(view1);
        }

        // Example with pageCount 3: page 0 dims the left arrow, page 2 dims the right arrow, and
        // page 1 lights both. With pageCount 1, position 0 takes the first branch.
        if (activity.orderMode == 0) {
            if (position == 0) {
                activity.leftSelect.setImageResource(R.drawable.game_lift_activite_no);
                activity.rightSelect.setImageResource(R.drawable.game_right_activite);
            } else if (position == activity.pageCount - 1) {
                activity.leftSelect.setImageResource(R.drawable.game_lift_activite);
                activity.rightSelect.setImageResource(R.drawable.game_right_activite_no);
            } else {
                activity.leftSelect.setImageResource(R.drawable.game_lift_activite);
                activity.rightSelect.setImageResource(R.drawable.game_right_activite);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
