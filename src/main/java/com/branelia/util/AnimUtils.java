/*
 * Static helpers that start one-shot animations on a given View, using two Android systems:
 * property animators (ValueAnimator, ObjectAnimator), which change real view state, and tween
 * Animations, which only change how the view is drawn. The size and width helpers run a
 * ValueAnimator from 1 to 100, and its update listener rewrites the view's layout params. The
 * tween helpers build, configure and start an Animation at once. bounceChain and pulseChain start
 * a short rotation whose end listener kicks off a chain of further rotations in this package's
 * chain listener classes, each step going through rotateWithOffset. The caller's listener is told
 * only when the last step of the chain ends.
 */
package com.branelia.util;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.belbebex.guaeng.R;

public class AnimUtils {

	/**
	 * 渐变尺寸
	 */
	public static ValueAnimator animateSize(int duration, View view, int fromWidth, int toWidth,
                                        int fromHeight, int toHeight, AnimatorListener listener) {
		// The animator counts from 1 to 100 and the update listener divides by 100, so the first
		// frame already sits 1% of the way along and the last frame lands exactly on the target
		// size.
		ValueAnimator va = ValueAnimator.ofInt(1, 100);
		// The listener is added before start() so it also receives onAnimationStart.
		if (listener != null) {
			va.addListener(listener);
		}
		va.addUpdateListener(new ResizeUpdateListener(view, fromWidth, toWidth,
				fromHeight, toHeight));
		// The animator is returned while running, so the caller can cancel or query it.
		va.setDuration(duration).start();
		return va;
	}
	
	public static ValueAnimator animateWidth(int duration, View view,
                                              int fromWidth, int toWidth, AnimatorListener listener) {
		ValueAnimator va = ValueAnimator.ofInt(1, 100);
		if (listener != null) {
			va.addListener(listener);
		}
		va.addUpdateListener(new WidthUpdateListener(view, fromWidth, toWidth));
		va.setDuration(duration).start();
		return va;
	}

	/**
	 * Told once the width animation has ended.
	 */
	public interface onAnimCompleteCallback {
		void onAnimComplete();
	}

	public static ValueAnimator animateWidth(int duration, View view,
                                              int fromWidth, int toWidth, final onAnimCompleteCallback callback) {
		// A null callback becomes a null listener, which the other overload skips. Otherwise the
		// callback runs from onAnimationEnd, which an Animator also reports after cancel(), so it
		// fires whether the width finished or was cut short.
		return animateWidth(duration, view, fromWidth, toWidth, callback == null ? null : new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				callback.onAnimComplete();
			}
		});
	}

	/**
	 * 渐变透明度
	 */
	public static void fadeAlpha(int duration, View view, float fromAlpha,
                                  float toAlpha, AnimationListener listener) {
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(duration);
		if (listener != null) {
			alpha.setAnimationListener(listener);
		}
		// Fill-after keeps the final alpha drawn once the animation stops. As a tween, it does not
		// change view.getAlpha() itself.
		alpha.setFillAfter(true);
		view.startAnimation(alpha);
	}

	/**
	 * 平移
	 */
	public static void translate(int duration, View view, int fromX, int toX,
                                  int fromY, int toY, AnimationListener listener) {
		// The deltas are pixel offsets from the view's laid-out position; the ints are widened to
		// float.
		TranslateAnimation ta = new TranslateAnimation(fromX, toX, fromY, toY);
		ta.setDuration(duration);
		if (listener != null) {
			ta.setAnimationListener(listener);
		}
		ta.setFillAfter(true);
		view.startAnimation(ta);
	}

	public static void rotate(int duration, View view, int fromDegree,
                               int toDegree, AnimationListener listener) {
		// Without fill, the view is drawn back at its original angle when the rotation ends.
		rotateWithFill(duration, false, view, fromDegree, toDegree, listener);

	}

	public static void rotateWithFill(int duration, boolean fill, View view,
                                       int fromDegree, int toDegree, AnimationListener listener) {
		// The pivot sits at 0.5 of the view's own width and height, so the view spins about its
		// centre.
		Animation a = new RotateAnimation(fromDegree, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		a.setDuration(duration);
		if (listener != null) {
			a.setAnimationListener(listener);
		}
		a.setFillAfter(fill);
		view.startAnimation(a);
	}

	public static void bounceChain(Context context, View view, int fromDegree, int toDegree,
                                    AnimationListener listener) {
		// The chain listener gets the degrees swapped, so its fromValue is toDegree. With
		// fromDegree 0 and toDegree 10, this 50 ms step goes 0 to 10. The chain then swings
		// between 10 and -10 for six 100 ms steps, and BounceChainFinalListener ends on 10 to 0
		// while scaling up and fading out.
		AnimUtils.rotateWithOffset(view, fromDegree, toDegree, 50, 0,
				new BounceChainListener(view, toDegree, fromDegree, listener)); // 旋转

	}

	public static void slideOutIn(Context context, View view,
                                   AnimationListener listener) {
		// With shareInterpolator true, the two translations run together: the view moves left by
		// px_464 and up by px_15 at once, and the set's 400 ms duration overrides the children's.
		AnimationSet animationSet = new AnimationSet(true);

		TranslateAnimation ta1 = new TranslateAnimation(0,
				0 - context.getResources().getDimension(R.dimen.px_464), 0, 0);
		ta1.setDuration(400);
		TranslateAnimation ta2 = new TranslateAnimation(0, 0, 0,
				0 - context.getResources().getDimension(R.dimen.px_15));
		ta2.setDuration(400);
		animationSet.addAnimation(ta1);
		animationSet.addAnimation(ta2);
		animationSet.setDuration(400);
		animationSet.setFillAfter(true);
		if (listener != null) {
			animationSet.setAnimationListener(listener);
		}
		view.startAnimation(animationSet);
	}

	/**
	 * This is the shared step for the bounce and pulse chains. Fill-after keeps each step's end
	 * angle on screen until the next step starts, and the offset delays the first frame by that
	 * many ms.
	 */
	public static void rotateWithOffset(View view, int fromDegree, int toDegree,
                                         int duration, int offset, AnimationListener listener) {
		Animation a = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a.setDuration(duration);
		a.setStartOffset(offset);
		a.setFillAfter(true);
		a.setAnimationListener(listener);
		view.startAnimation(a);
	}

	public static ObjectAnimator flipY(int duration, View view, int fromDegree,
                                        int toDegree, AnimatorListener listener) {
		// This is a property animation on rotationY, so unlike the tween helpers it changes the
		// view's real rotation, which remains after the end.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY",
				fromDegree, toDegree);
		anim.setDuration(duration);

		// The listener hears the set, while the inner animator is what gets returned.
		AnimatorSet set = new AnimatorSet();
		if (listener != null) {
			set.addListener(listener);
		}
		set.play(anim);

		set.start();
		return anim;
	}

	public static void scaleAndFade(int duration, View view, float fromValue,
                                     float toValue, AnimationListener listener) {
		// shareInterpolator false leaves each child its own interpolator; the set's duration set
		// below is applied to both children.
		AnimationSet animSet = new AnimationSet(false);

		ScaleAnimation animScale = new ScaleAnimation(fromValue, toValue,
				fromValue, toValue, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		float oldAlpha = view.getAlpha();
		Animation animAlphaFade = null;
		// The fade direction depends on the current alpha: 0.5 fades up to 1.0, while a fully
		// opaque 1.0 fades down to 0.5.
		if (oldAlpha < 1) {
			animAlphaFade = new AlphaAnimation(oldAlpha, 1.0f);
		} else {
			animAlphaFade = new AlphaAnimation(oldAlpha, 0.5f);
		}
		animSet.addAnimation(animScale);
		animSet.addAnimation(animAlphaFade);
		if (listener != null) {
			animSet.setAnimationListener(listener);
		}
		animSet.setFillAfter(true);
		animSet.setDuration(duration);
		view.startAnimation(animSet);
	}

	public static void pulseChain(Context context, View view, int fromDegree, int toDegree,
                                   AnimationListener listener) {
		// Uses the same swapped degrees and the same six 100 ms swings as bounceChain. The last
		// step, BounceChainEleventhListener, only rotates back to fromDegree, with no scale or
		// fade.
		rotateWithOffset(view, fromDegree, toDegree, 50, 0, new PulseChainListener(view, toDegree,
				fromDegree, listener));
	}

	public static void slideInOut(Context context, View view,
                                   AnimationListener listener) {
		AnimationSet animationSet = new AnimationSet(true);
		// Starts px_464 plus px_30 to the left and px_15 below, and ends at the laid-out position.
		TranslateAnimation ta1 = new TranslateAnimation(0
				- context.getResources().getDimension(R.dimen.px_464)
				- context.getResources().getDimension(R.dimen.px_30), 0, 0, 0);
		ta1.setDuration(400);
		TranslateAnimation ta2 = new TranslateAnimation(0, 0, context
				.getResources().getDimension(R.dimen.px_15), 0);
		ta2.setDuration(400);
		animationSet.addAnimation(ta1);
		animationSet.addAnimation(ta2);
		animationSet.setDuration(400);
		animationSet.setFillAfter(true);
		if (listener != null) {
			animationSet.setAnimationListener(listener);
		}
		view.startAnimation(animationSet);
	}

	public static void shake(Context context, View view,
                              AnimationListener listener) {
		// One 400 ms move from the laid-out spot to px_10 left and px_10 down, held there by
		// fill-after.
		TranslateAnimation ta = new TranslateAnimation(0, 0
				- context.getResources().getDimension(R.dimen.px_10), 0,
				context.getResources().getDimension(R.dimen.px_10));
		ta.setDuration(400);
		ta.setFillAfter(true);
		if (listener != null) {
			ta.setAnimationListener(listener);
		}
		view.startAnimation(ta);
	}

}
