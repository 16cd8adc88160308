/*
 * On each BooleanObserver9 notification, turns the demo screen's back, watch, speak and play
 * buttons on or off together.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver9;

class ControlsEnabledListener2 implements BooleanObserver9 {

    private final WatchTvActivityDemo demo;

    public ControlsEnabledListener2(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void notify(Boolean msg) {
        applyEnabled(msg);
    }

    public void applyEnabled(Boolean enabled) {
        // Both enabled and clickable are set on every button, so a disabled one also stops taking
        // clicks; the Boolean is unboxed, so a null message throws here.
        demo.backButton.setEnabled(enabled);
        demo.backButton.setClickable(enabled);
        demo.watchButton.setEnabled(enabled);
        demo.watchButton.setClickable(enabled);
        demo.speakButton.setEnabled(enabled);
        demo.speakButton.setClickable(enabled);
        demo.playButton.setEnabled(enabled);
        demo.playButton.setClickable(enabled);
    }

}
