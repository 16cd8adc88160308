/*
 * Applies one observed boolean to the back, watch, speak, play and listen buttons at once, setting
 * both enabled and clickable on each to that same value.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver9;

class ControlsEnabledListener implements BooleanObserver9 {
    final WatchTvActivity activity;

    ControlsEnabledListener(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    public void setControlsEnabled(Boolean bool) {
        // A null notification throws on this first unboxing, before any button has changed.
        this.activity.backButton.setEnabled(bool.booleanValue());
        this.activity.backButton.setClickable(bool.booleanValue());
        this.activity.watchButton.setEnabled(bool.booleanValue());
        this.activity.watchButton.setClickable(bool.booleanValue());
        this.activity.speakButton.setEnabled(bool.booleanValue());
        this.activity.speakButton.setClickable(bool.booleanValue());
        this.activity.playButton.setEnabled(bool.booleanValue());
        this.activity.playButton.setClickable(bool.booleanValue());
        this.activity.listenButton.setEnabled(bool.booleanValue());
        this.activity.listenButton.setClickable(bool.booleanValue());
    }

    @Override
    public void notify(Boolean obj) {
        setControlsEnabled(obj);
    }
}
