/*
 * Runs when the unlock fade ends and hides the lock overlay and price of the row saved in
 * fragment.helper, so the views end up gone rather than just transparent at alpha 0.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.animation.Animation;

class MooreBookUnlockAnimationListener implements Animation.AnimationListener {
    final MooreBookUnlockCallback callback;

    MooreBookUnlockAnimationListener(MooreBookUnlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.fragment.helper.coverUnluckView.setVisibility(View.GONE);
        callback.fragment.helper.guabiLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
