/*
 * Removes the transition layout from view once the listened-to animation ends; start and repeat
 * events are ignored.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class TransitionHideAnimationListener implements Animation.AnimationListener {
    final JumpFrogActivity activity;

    TransitionHideAnimationListener(JumpFrogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden layout takes no space and receives no touches.
        activity.mJumpFrogTransitionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
