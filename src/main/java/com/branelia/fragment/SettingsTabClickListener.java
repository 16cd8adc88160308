/*
 * Click handler for one score-level tab. Clicks on the selected tab, or while an animation runs,
 * are ignored. Otherwise it sets the toggling lock, finds the point views for the current and
 * clicked tabs, and slides the score bar between them over 600 ms. SettingsTabAnimationListener
 * finishes the switch.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.branelia.AppConfig;
import com.branelia.util.AnimUtils;
import com.belbebex.guaeng.R;

class SettingsTabClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final RelativeLayout layout;

    SettingsTabClickListener(SettingsFragment settingsFragment, RelativeLayout relativeLayout) {
        this.fragment = settingsFragment;
        this.layout = relativeLayout;
    }

    @Override
    public void onClick(View v) {
        // toggling stays true until the animation ends, so repeated clicks cannot start
        // overlapping slides.
        if (layout == fragment.selectedLevelLayout || fragment.toggling) {
            return;
        }

        fragment.toggling = true;
        fragment.scoreBar.setBackgroundResource(R.drawable.scrol_level_item_bg);
        // Each chain of three conditional assignments maps a layout to its point view; for
        // example, scrollLevel2 picks scrollLevelPoint2.
        View from = fragment.selectedLevelLayout == fragment.scrollLevel1 ? fragment.scrollLevelPoint1 : null;
        from = fragment.selectedLevelLayout == fragment.scrollLevel2 ? fragment.scrollLevelPoint2 : from;
        from = fragment.selectedLevelLayout == fragment.scrollLevel3 ? fragment.scrollLevelPoint3 : from;
        View to = layout == fragment.scrollLevel1 ? fragment.scrollLevelPoint1 : null;
        to = layout == fragment.scrollLevel2 ? fragment.scrollLevelPoint2 : to;
        to = layout == fragment.scrollLevel3 ? fragment.scrollLevelPoint3 : to;
        from.setBackgroundResource(0);

        int fromX, toX;
        // Each x is the first coordinate from getViewLocation minus a dimension offset chosen by
        // screen size. Both ends get the same offset, while y comes from the views' tops.
        if (AppConfig.largeScreen) {
            fromX = fragment.getViewLocation(from)[0] - (int)fragment.getResources().getDimension(R.dimen.px_170);
            toX = fragment.getViewLocation(to)[0] - (int)fragment.getResources().getDimension(R.dimen.px_170);
        } else {
            fromX = fragment.getViewLocation(from)[0] - (int)fragment.getResources().getDimension(R.dimen.px_53);
            toX = fragment.getViewLocation(to)[0] - (int)fragment.getResources().getDimension(R.dimen.px_53);
        }
        AnimUtils.translate(600, fragment.scoreBar, fromX, toX, from.getTop(), to.getTop(), new SettingsTabAnimationListener(this));
    }
}
