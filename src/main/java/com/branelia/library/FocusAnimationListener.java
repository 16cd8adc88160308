/*
 * Keeps a view disabled for the length of an animation, then re-enables it and sets the focus
 * drawable on a second image view, so the highlight appears only after the animation finishes.
 */
package com.branelia.library;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.belbebex.guaeng.R;

class FocusAnimationListener implements Animation.AnimationListener {
    final WatchTvActivity activity;
    final ImageView focusView;
    final ImageView view;

    /**
     * The view comes first and the focus view second; swapping the arguments swaps which image
     * gets the drawable.
     */
    FocusAnimationListener(WatchTvActivity watchTvActivity, ImageView imageView, ImageView imageView2) {
        this.activity = watchTvActivity;
        this.view = imageView;
        this.focusView = imageView2;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setEnabled(true);
        this.focusView.setImageResource(R.drawable.watchtv_focus);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setEnabled(false);
    }
}
