/*
 * Shows the star level once a star animation finishes; start, cancel and repeat are ignored.
 */
package com.branelia.library;

import android.animation.Animator;

class StarAnimatorListener implements Animator.AnimatorListener {
    final FrogFollowWordActivity activity;

    StarAnimatorListener(FrogFollowWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled animation
        // still shows the level.
        activity.showStarLevel();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
