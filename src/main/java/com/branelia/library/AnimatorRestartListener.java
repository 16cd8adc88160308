/*
 * Keeps an ObjectAnimator looping by starting it again each time it ends; the activity reference
 * is held but not read here.
 */
package com.branelia.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class AnimatorRestartListener implements Animator.AnimatorListener {
  final HomeMainActivity activity;

  final ObjectAnimator animator;

  AnimatorRestartListener(HomeMainActivity activity, ObjectAnimator animator) {
    this.activity = activity;
    this.animator = animator;
  }

  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Android's Animator also calls onAnimationEnd after a cancel, so cancel() alone restarts the
    // loop; this listener must be removed to stop it.
    animator.start();
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
