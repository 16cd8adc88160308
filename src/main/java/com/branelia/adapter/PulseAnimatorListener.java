/*
 * Restarts the animator it holds each time an animation ends, so the pulse loops.
 */
package com.branelia.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class PulseAnimatorListener implements Animator.AnimatorListener
{
    final HomeLevelMapAdapter adapter;
    final ObjectAnimator animator;

    PulseAnimatorListener(HomeLevelMapAdapter adapter, ObjectAnimator animator)
    {
        this.adapter = adapter;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {

    }

    /**
     * Animator.cancel also delivers onAnimationEnd, so on its own animator a cancel restarts it
     * too. The listener must be removed to stop the loop.
     */
    @Override
    public void onAnimationEnd(Animator animation)
    {
        animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }
}
