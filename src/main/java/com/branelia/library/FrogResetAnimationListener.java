/*
 * Resets the frog image to its first jump frame once the listened-to animation ends, shows the
 * game layout and asks the activity to hide its transition layer.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

import com.belbebex.guaeng.R;

class FrogResetAnimationListener implements Animation.AnimationListener {
    final JumpFrogActivity activity;

    FrogResetAnimationListener(JumpFrogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mFrogJumpiv.setImageResource(R.drawable.frog_jump1);
        activity.mJumpFrogGameLayout.setVisibility(View.VISIBLE);
        // Runs after the game layout is made visible, so the game is already shown when the
        // transition starts to hide.
        activity.hideTransition();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
