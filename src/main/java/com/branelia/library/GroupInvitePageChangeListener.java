/*
 * Tracks which invite page is selected and restyles the two tabs to match. The chosen tab gets
 * green text and a green bottom bar; the other gets gray text and a white bar. The position is
 * saved in currentTab before the colors change, so the saved value is current even on pages that
 * change no color.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;

import com.belbebex.guaeng.R;

class GroupInvitePageChangeListener implements ViewPager.OnPageChangeListener{
    final GroupInviteChildrenActivity activity;

    GroupInvitePageChangeListener(GroupInviteChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the selected page in currentTab.
        activity.currentTab = position;
        // Only positions 0 and 1 have a case; any other position updates currentTab but leaves the
        // colors as they were.
        switch (position) {
            case 0:
                // Fans tab selected: fans turns green and attention drops back to gray text with a
                // white bar.
                activity.fansText.setTextColor(activity.getResources().getColor(R.color.green1));
                activity.fansBottomView.setBackgroundColor(activity.getResources().getColor(R.color.green1));
                activity.attentionText.setTextColor(activity.getResources().getColor(R.color.gray));
                activity.attentionBottomView.setBackgroundColor(activity.getResources().getColor(R.color.white));
                break;
            case 1:
                // Attention tab selected: the mirror of case 0.
                activity.fansText.setTextColor(activity.getResources().getColor(R.color.gray));
                activity.fansBottomView.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.attentionText.setTextColor(activity.getResources().getColor(R.color.green1));
                activity.attentionBottomView.setBackgroundColor(activity.getResources().getColor(R.color.green1));
                break;
        }
    }
}
