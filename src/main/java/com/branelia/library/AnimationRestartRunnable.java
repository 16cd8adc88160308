/*
 * Runnable posted by ParentModeDelayedAnimationListener that, when run, starts a new shake on the
 * listener's view through the listener's activity.
 */
package com.branelia.library;

class AnimationRestartRunnable implements Runnable {
    final ParentModeDelayedAnimationListener listener;

    AnimationRestartRunnable(ParentModeDelayedAnimationListener parentModeDelayedAnimationListener) {
        this.listener = parentModeDelayedAnimationListener;
    }

    @Override
    public void run() {
        this.listener.activity.shakeView(this.listener.view);
    }
}
