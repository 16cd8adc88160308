/*
 * Shows a full-screen popup with an egg that shakes and glows until it is tapped, then opens it,
 * scatters stars and reveals an icon chosen by type. showWindow builds the window, stores the type
 * and click listener, then shows it; the constructor inflates the layout, binds the views and
 * starts the shake loop and the light rotation. Tapping the egg runs showEggOpenAnim, and the end
 * of its lower-half fade calls showColorEggsGetTypeAnim with the stored type. Tapping the revealed
 * icon calls the listener and dismisses, and dismiss stops the work tracked in starAnimators,
 * handler and dismissed.
 */
package com.branelia.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.branelia.util.AnimUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;
import java.util.Random;

public class WindowColorEggs extends PopupWindow
{
    /**
     * Length in milliseconds of one star cycle: a full spin, the outward flight and the shrink
     * each take this long per repeat.
     */
    private static final int STAR_DURATION = 3000;
    @BindView(R.id.color_eggs_rabbit_img)
    ImageView rabbitImg;
    @BindView(R.id.color_eggs_yellow_light_img)
    ImageView yellowLightImg;
    @BindView(R.id.color_eggs_whole_egg_img)
    ImageView wholeEggImg;
    @BindView(R.id.color_eggs_upper_img)
    ImageView upperImg;
    @BindView(R.id.color_eggs_lower_img)
    ImageView lowerImg;
    @BindView(R.id.color_eggs_white_light_img)
    ImageView whiteLightImg;
    @BindView(R.id.maze_img)
    ImageView mazeImg;
    @BindView(R.id.mind_mapping_img)
    ImageView mindMappingImg;
    @BindView(R.id.listen_img)
    ImageView listenImg;
    @BindView(R.id.stars_layout)
    RelativeLayout starsLayout;

    /**
     * Called with the revealed icon when it is tapped, just before the window dismisses; if it is
     * null, the tap only dismisses.
     */
    View.OnClickListener listener;
    Context mContext;
    /**
     * Icon chosen by showColorEggsGetTypeAnim; a type that matches no case leaves it unchanged,
     * and while it is null nothing is revealed.
     */
    ImageView targetView;
    /**
     * Created in init on the constructing thread's looper, so the window must be built on a thread
     * that has one; it carries the delayed shake restarts.
     */
    Handler handler;

    int eggsType; // 1: 听力, 2: 迷宫, 3: 导图

    /**
     * Rebuilt on each initStars call and used only to feed initStarAnimation.
     */
    private ArrayList<StarItem> starItems = new ArrayList<>();

    /**
     * Every started star set, kept so dismiss can cancel them; unlike starItems, only dismiss
     * clears it.
     */
    private ArrayList<Animator> starAnimators = new ArrayList<>();

    /**
     * Set by dismiss and checked when a shake ends, so no new restart is scheduled after the
     * window closes.
     */
    private boolean dismissed;

    /**
     * Private, so windows are made only through showWindow, which also sets the type and the
     * listener.
     */
    private WindowColorEggs(Context context) {
        this.mContext = context;
        init();
    }

    private int getRandomInRange(int min, int max) {
        Random r = new Random();
        // nextInt(max) gives 0 to max-1, then the modulo and the min offset are applied; for (0,
        // 360) that is 0 to 359, since 359 % 361 stays 359.
        return r.nextInt(max) % (max - min + 1) + min;
    }

    private void init() {

        View v = LayoutInflaterUtils.inflate(mContext, R.layout.window_color_eggs);
        setContentView(v);
        // Binding must come before any use of the view fields below, which stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, v);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.PopupAnimationDown);

        handler = new Handler();

        ((AnimationDrawable)rabbitImg.getDrawable()).start();
        // Shaking and the light rotation start at construction, before the window is shown.
        showEggShakeAnim();

        showLightAnim();

        // Only the whole egg responds at first; the icons get their listeners later, in
        // showColorEggsGetTypeAnim.
        wholeEggImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showEggOpenAnim();
            }
        });

    }

    /**
     * Adds one star at the centre of starsLayout and loops it outward until dismiss. Flight length
     * is half the screen width times sin 45°, e.g. 1080 px wide gives 540 × 0.707 ≈ 381 px. Angle
     * counts from straight down: 0° moves (0, 381), 90° moves (381, 0), 180° moves up.
     */
    private void initStarAnimation(StarItem starItem) {

        ImageView star = new ImageView(mContext);
        star.setImageResource(R.drawable.color_eggs_star);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int)mContext.getResources().getDimension(R.dimen.px_70);
        params.height = (int)mContext.getResources().getDimension(R.dimen.px_70);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        starsLayout.addView(star, params);

        // Degrees to radians, e.g. 90 becomes π/2, which gives sin 1 and cos 0.
        double angle_p = starItem.angle * Math.PI / 180;
        double angle_45 = Math.PI / 180 * 45;
        int length = (int)(AppEnvironmentUtils.getScreenWidth(mContext) / 2 * Math.sin(angle_45));
        int moveX = (int)(length * Math.sin(angle_p));
        int moveY = (int)(length * Math.cos(angle_p));

        GyLog.e("------------------staritem: angle=" + starItem.angle + ", " + moveX + ", " + moveY);

        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator rotate = ObjectAnimator.ofFloat(star, "rotation", 0f, 360f);
        rotate.setDuration(STAR_DURATION);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ObjectAnimator translateX = ObjectAnimator.ofFloat(star, "translationX", 0f, moveX);
        translateX.setDuration(STAR_DURATION);
        translateX.setRepeatCount(ValueAnimator.INFINITE);
        translateX.setInterpolator(new LinearInterpolator());
        ObjectAnimator translateY = ObjectAnimator.ofFloat(star, "translationY", 0f, moveY);
        translateY.setDuration(STAR_DURATION);
        translateY.setRepeatCount(ValueAnimator.INFINITE);
        translateY.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, "scaleX", 1f, .1f);
        scaleX.setDuration(STAR_DURATION);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        // The scale animators begin 1000 ms after the set starts, so a star keeps full size for
        // its first second and its shrink cycles run offset from its flight; they have no
        // interpolator set, so they use the animator default.
        scaleX.setStartDelay(1000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(star, "scaleY", 1f, .2f);
        scaleY.setDuration(STAR_DURATION);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setStartDelay(1000);
        animator.playTogether(rotate, translateX, translateY, scaleX, scaleY);
        // The per-star delay spreads launches over up to two seconds and applies only to the set's
        // first start.
        animator.setStartDelay(starItem.delayTime);
        animator.start();
        // Kept so dismiss can cancel it, because the infinite repeats never end on their own.
        starAnimators.add(animator);
    }

    private void initStars() {

        starItems.clear();
        // Six stars fly at random angles from 0 to 359 and all start at once.
        starItems.add(new StarItem(WindowColorEggs.this, getRandomInRange(0, 360), 0));
        starItems.add(new StarItem(WindowColorEggs.this, getRandomInRange(0, 360), 0));
        starItems.add(new StarItem(WindowColorEggs.this, getRandomInRange(0, 360), 0));
        starItems.add(new StarItem(WindowColorEggs.this, getRandomInRange(0, 360), 0));
        starItems.add(new StarItem(WindowColorEggs.this, getRandomInRange(0, 360), 0));
        starItems.add(new StarItem(WindowColorEggs.this, getRandomInRange(0, 360), 0));

        // Thirty-six more cover a full ring at every 10 degrees, from 0 to 350, each delayed by a
        // random 0 to 1999 ms, for 42 stars in all.
        for (int i = 0; i < 36; i++) {
            starItems.add(new StarItem(WindowColorEggs.this, 10 * i, (int)(Math.random() * 2000) ));
        }

        for (StarItem item : starItems) {
            initStarAnimation(item);
        }
    }

    private void setEggsType(int type) {
        eggsType = type;
    }

    private void setOnBonusClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Types 3 and 4 both reveal mindMappingImg; any other type leaves targetView as it was.
     */
    final void showColorEggsGetTypeAnim(int type) {
        switch(type) {
            case 1:
                targetView = listenImg;
                break;
            case 2:
                targetView = mazeImg;
                break;
            case 3:
                targetView = mindMappingImg;
                break;
            case 4:
                targetView = mindMappingImg;
                break;
        }

        if (targetView != null) {
            // A tap on the icon first notifies the caller, then closes the window.
            targetView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dismiss();
                }

            });
            AnimatorSet animator = new AnimatorSet();
            // Scale pops from 0 past 1.2 and back to 1.0 over 2500 ms, so the icon overshoots and
            // then settles.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 0.0f, 1.2f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 0.0f, 1.2f, 1.0f);
            animator.setDuration(2500);
            animator.playTogether(scaleX, scaleY);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The icon becomes visible at the start and stays disabled until the pop ends,
                    // so it cannot be tapped mid-animation.
                    targetView.setVisibility(View.VISIBLE);
                    targetView.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    targetView.setEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        }
    }

    /**
     * 彩蛋开合效果
     */
    final void  showEggOpenAnim() {

        GyMediaPlayManager.getInstance().playMedia(mContext, R.raw.click_color_eggs, false);

        // Disabled so repeated taps cannot restart the opening; the halves are made visible now so
        // their fades start from alpha 0.
        wholeEggImg.setEnabled(false);
        upperImg.setVisibility(View.VISIBLE);
        lowerImg.setVisibility(View.VISIBLE);

        // The whole egg fades out while both halves fade in over the same 1000 ms, and the egg is
        // then removed from the layout.
        AnimUtils.fadeAlpha(1000, wholeEggImg, 1.0f, 0.0f, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wholeEggImg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimUtils.fadeAlpha(1000, upperImg, 0.0f, 1.0f, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                GyMediaPlayManager.getInstance().playMedia(mContext, R.raw.after_click_color_eggs, false);

                AnimatorSet animatorSet = new AnimatorSet();
                // Moves the upper half up by its top plus its width while it fades out over 2 s;
                // e.g. a top of 200 and a width of 300 give -500 px.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(upperImg, "translationY", 0, -(upperImg.getTop() + upperImg.getWidth()));
                ObjectAnimator alpha = ObjectAnimator.ofFloat(upperImg, "alpha", 1.0f, 0);
                animatorSet.setDuration(2000);
                animatorSet.playTogether(translationY, alpha);
                animatorSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimUtils.fadeAlpha(1000, lowerImg, 0.0f, 1.0f, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The icon reveal starts once the halves are fully in, and it reads the type that
                // showWindow set.
                showColorEggsGetTypeAnim(eggsType);

                AnimatorSet animatorSet = new AnimatorSet();
                // The lower half slides down by its bottom coordinate while it fades; e.g. a
                // bottom of 900 moves it 900 px.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(lowerImg, "translationY", 0, lowerImg.getBottom());
                ObjectAnimator alpha = ObjectAnimator.ofFloat(lowerImg, "alpha", 1.0f, 0);
                animatorSet.setDuration(2000);
                animatorSet.playTogether(translationY, alpha);
                animatorSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Stars start straight away, alongside the 1000 ms fades rather than after them.
        initStars();
    }

    /**
     * 彩蛋晃动效果
     */
    final void showEggShakeAnim() {
        // Swings between -15 and 15 degrees within 1000 ms; one repeat gives 2 s of shaking, then
        // the handler waits 1 s, for a 3 s cycle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(wholeEggImg, "rotation", 0f, -15f, 0f, 15f, 0f, -15f, 0);
        animator.setDuration(1000);
        animator.setRepeatCount(1);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reschedules itself until dismiss; dismiss also removes the pending restart.
                if (dismissed) {
                    return;
                }
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        showEggShakeAnim();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 彩蛋光芒效果
     */
    private void showLightAnim() {
        // Turns the yellow light about its own centre, one turn every 15 s, at a steady speed and
        // without end.
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(15000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        yellowLightImg.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    public static void showWindow(Context context, int type, View.OnClickListener clickListener) {

        // The context must be an Activity, as the cast below requires; its decor root is used as
        // the anchor.
        WindowColorEggs window = new WindowColorEggs(context);
        // The type and listener are set before showing, because the egg-opening path reads them
        // later.
        window.setEggsType(type);
        window.setOnBonusClickListener(clickListener);
        window.showAtLocation(((Activity) context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        // Keeps a pending shake restart from firing after the window is gone, and stops the stars.
        dismissed = true;
        // Cancelling each star set stops its infinite repeats, and clearing the list drops the
        // references.
        for (Animator starAnimator : starAnimators) {
            starAnimator.cancel();
        }
        starAnimators.clear();
        // Passing null removes every pending runnable and message on this handler, not only the
        // shake restarts.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }


}
