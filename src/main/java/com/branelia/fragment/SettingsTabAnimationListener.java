/*
 * Completes a score-level tab switch when the slide animation ends. It clears the moving bar's
 * background, stores the clicked layout as selected and releases the toggling lock before applying
 * the new level.
 */
package com.branelia.fragment;

import android.view.animation.Animation;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class SettingsTabAnimationListener implements Animation.AnimationListener {
    final SettingsTabClickListener listener;

    SettingsTabAnimationListener(SettingsTabClickListener settingsTabClickListener) {
        this.listener = settingsTabClickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listener.fragment.scoreBar.setBackgroundResource(0);
        listener.fragment.selectedLevelLayout = listener.layout;
        listener.fragment.toggling = false;
        // The level is the layout's index plus one, so the first entry in levelLayouts gives level
        // 1. The gold_num preference is then reset to 0.
        listener.fragment.setScoreLevel(listener.fragment.levelLayouts.indexOf(listener.layout) + 1);
        SharedPreferencesUtils.putInt("gold_num", 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
