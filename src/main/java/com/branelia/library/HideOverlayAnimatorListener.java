/*
 * Listens to the animation that hides the menu overlay: mainBtnMore is disabled while it runs,
 * then menuLayoutLine is hidden and the button enabled again.
 */
package com.branelia.library;

import android.animation.Animator;
import android.view.View;

class HideOverlayAnimatorListener implements Animator.AnimatorListener {

    final NewMainActivity activity;

    HideOverlayAnimatorListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.mainBtnMore.setEnabled(false);
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so a cancelled hide still leaves
     * the line gone and the button enabled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.menuLayoutLine.setVisibility(View.GONE);
        activity.mainBtnMore.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
