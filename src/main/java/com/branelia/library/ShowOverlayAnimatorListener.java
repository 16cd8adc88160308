/*
 * Listens to the animation that shows the menu overlay: menuLayoutLine becomes visible when it
 * starts, and mainBtnMore stays disabled until it ends.
 */
package com.branelia.library;

import android.animation.Animator;
import android.view.View;

class ShowOverlayAnimatorListener implements Animator.AnimatorListener {

    final NewMainActivity activity;

    ShowOverlayAnimatorListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.menuLayoutLine.setVisibility(View.VISIBLE);
        activity.mainBtnMore.setEnabled(false);
    }

    /**
     * Android calls onAnimationEnd after a cancel too, so the button is enabled again even when
     * the show animation is cancelled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mainBtnMore.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
