/*
 * Animation listener that makes its ImageView INVISIBLE once the animation ends, so the view keeps
 * its space in the layout. Start and repeat events are ignored.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class TurnOverHideAnimationListener implements Animation.AnimationListener {
    final GameTurnOverActivity activity;
    final ImageView view;

    TurnOverHideAnimationListener(GameTurnOverActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding waits for the end of the animation, so the view stays visible while the animation
        // plays.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
