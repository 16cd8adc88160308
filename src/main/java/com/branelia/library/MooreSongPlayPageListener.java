/*
 * Keeps the two page dots of the play screen in step with the pager. On selection, the dot for
 * position 0 or 1 gets the selected drawable and the other dot gets the plain one.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;

import com.belbebex.guaeng.R;

class MooreSongPlayPageListener implements ViewPager.OnPageChangeListener {


    final MooreSongPlayActivity activity;

    MooreSongPlayPageListener(MooreSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.firstDot.setImageResource(position == 0 ? R.drawable.mooer_song_dot_selected : R.drawable.mooer_song_dot);
        this.activity.secondDot.setImageResource(position == 1 ? R.drawable.mooer_song_dot_selected : R.drawable.mooer_song_dot);
        // The captions fragment's onResume is called directly every time page 1 is selected, not
        // only when the fragment itself resumes.
        if (position == 1) {
            this.activity.captionsFragment.onResume();
        }

    }
}
