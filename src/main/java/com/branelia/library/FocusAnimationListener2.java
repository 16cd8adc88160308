package com.branelia.library;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.belbebex.guaeng.R;

class FocusAnimationListener2 implements Animation.AnimationListener {

    private final WatchTvActivityDemo demo;

    private final ImageView first;

    private final ImageView second;

    /**
     * disable the first view while the animation runs and show the focus
     * image on the second view when it ends
     */
    FocusAnimationListener2(WatchTvActivityDemo demo, ImageView first, ImageView second) {
        this.demo = demo;
        this.first = first;
        this.second = second;
    }

    /**
     * first is re-enabled unconditionally. A view that was disabled before the animation ends up
     * enabled afterwards.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        first.setEnabled(true);
        // The focus image is applied only at the end, so second keeps its old image while the
        // animation runs.
        second.setImageResource(R.drawable.watchtv_focus);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        first.setEnabled(false);
    }

}
