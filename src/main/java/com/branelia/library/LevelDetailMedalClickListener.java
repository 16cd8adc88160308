/*
 * Handles clicks on the medal image with debouncing. DebouncingOnClickListener drops rapid repeat
 * taps before doClick passes the view to the activity's onViewClicked.
 */
package com.branelia.library;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LevelDetailMedalClickListener extends DebouncingOnClickListener {
    final LevelDetailActivityBinding owner;
    final LevelDetailActivity activity;

    LevelDetailMedalClickListener(LevelDetailActivityBinding binding, LevelDetailActivity levelDetailActivity) {
        owner = binding;
        activity = levelDetailActivity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
