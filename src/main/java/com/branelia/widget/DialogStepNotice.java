/*
 * Full-screen, non-cancelable dialog that shows either a four-step progress strip (watch, listen,
 * speak, quiz) or a reward panel with star count, score and coin reward. Building it inflates the
 * layout, injects the annotated views, stops any audio already playing and starts three decorative
 * animations: rotating halos, a falling star and twinkling background stars. Callers set passCount
 * and isStatic first and then call showStyle, because showWhichStep reads both fields when it
 * picks icons, rings and arrows. A click on a step icon broadcasts that step's index through
 * NotifyManager, then sends true to BooleanObserver20 listeners and closes the dialog. Closing
 * also drops any delayed voice prompt still waiting on the handler.
 */
package com.branelia.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.event.BooleanObserver20;
import com.branelia.event.IntegerObserver5;
import com.branelia.event.NotifyManager;
import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.ToastUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogStepNotice extends Dialog implements View.OnClickListener {
    /**
     * Root touch area. It gets a click listener only from showGetStarOnly or
     * showGetStarOnlyAtSpeakFinish, so in step mode taps outside the panel do nothing.
     */
    @ResId(R.id.outside_area_layout)
    private FrameLayout outsideLayout;
    @ResId(R.id.step_notice_watch)
    private ImageView watchIcon;
    @ResId(R.id.step_notice_listen)
    private ImageView listenIcon;
    @ResId(R.id.step_notice_speak)
    private ImageView speakIcon;
    @ResId(R.id.step_notice_quiz)
    private ImageView quizIcon;
    /**
     * Arrows between steps. showWhichStep animates arrowImg1 when listen is the current step,
     * arrowImg2 when speak is current and arrowImg3 when quiz is current.
     */
    @ResId(R.id.step_notice_arrow01)
    private ImageView arrowImg1;
    @ResId(R.id.step_notice_arrow02)
    private ImageView arrowImg2;
    @ResId(R.id.step_notice_arrow03)
    private ImageView arrowImg3;
    /**
     * Two halo images that showLightRotateAnim turns in opposite directions; showStepOnly hides
     * them.
     */
    @ResId(R.id.step_notice_light_imgbg1)
    private ImageView lightImg1;
    @ResId(R.id.step_notice_light_imgbg2)
    private ImageView lightImg2;
    /**
     * The two background stars fade out of phase: one runs alpha 1→0→1 while the other runs 0→1→0,
     * so one is bright whenever the other is dim.
     */
    @ResId(R.id.step_notice_bg_star1)
    private ImageView bgStar1;
    @ResId(R.id.step_notice_bg_star2)
    private ImageView bgStar2;
    /**
     * Central star that showStarDownAnim spins three turns and drops into place.
     */
    @ResId(R.id.step_notice_star)
    private ImageView midStarImg;

    /**
     * Pass badges. The watch badge is always shown; the listen, speak and quiz badges appear once
     * passCount reaches 2, 3 and 4.
     */
    @ResId(R.id.watch_pass)
    private ImageView watchPassImg;
    @ResId(R.id.listen_pass)
    private ImageView listenPassImg;
    @ResId(R.id.speak_pass)
    private ImageView speakPassImg;
    @ResId(R.id.quiz_pass)
    private ImageView quizPassImg;

    /**
     * Pulsing rings. getStepView maps steps 1, 2 and 3 to the listen, speak and quiz rings; the
     * watch ring is never mapped.
     */
    @ResId(R.id.watch_step_ring)
    private ImageView watchStepImg;
    @ResId(R.id.listen_step_ring)
    private ImageView listenStepImg;
    @ResId(R.id.speak_step_ring)
    private ImageView speakStepImg;
    @ResId(R.id.quiz_step_ring)
    private ImageView quizStepImg;//环状步骤标志，主要用于闪动，还可以用于监听的最初状态，每次完成闯关后，四个环里面最多显示一个，满足想表达的意思
    @ResId(R.id.get_star_layout)
    private RelativeLayout getStarLayout;//获取星星显示的布局
    @ResId(R.id.get_scroe_txt)
    private TextView scroeTxt;
    @ResId(R.id.get_guabi_num_txt)
    private TextView guabiNumTxt;
    @ResId(R.id.get_star_bg_layout)
    private RelativeLayout getStarBgLayout;//星星背景
    @ResId(R.id.step_notice_step_layout)
    private LinearLayout stepLayout;//步骤说明图标，便于控制显示隐藏
    /**
     * Holds one digit image per character of the star count, rebuilt on every call to
     * setStarNumByString.
     */
    @ResId(R.id.score_container)
    private LinearLayout scoreContainer;
    @ResId(R.id.get_guabi_layout)
    private LinearLayout getGuabiLayout;
    @ResId(R.id.speak_finish_show_layout)
    private LinearLayout finishShowLayout;//当闯关完成，进行元素 缩放到中间，并有星星和分数奖励展示

    /**
     * Gates clicks and icon colours. Watch is always open, listen needs passCount ≥ 1, speak ≥ 2
     * and quiz ≥ 3.
     */
    private int passCount = 0;//通过的步骤数目
    /**
     * When true, showWhichStep hides the current ring and draws every arrow up to it as a static
     * blue image instead of starting the arrow's frame animation.
     */
    private boolean isStatic = false;//当前的步骤是否以静态显示

    /**
     * Last index passed to showStyle.
     */
    private int whichStep;
    /**
     * Created in init, so it posts to the Looper of the thread that builds the dialog. It delays
     * the voice prompt, and dismiss clears it.
     */
    Handler handler;
    Context context;

    public DialogStepNotice(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The dialog always uses the Dialog_Fullscreen style, then init inflates and wires the views.
     */
    public DialogStepNotice(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);

        init(context);
    }

    /**
     * Returns the ring to pulse for a step index. Any index other than STEP_ONE, STEP_TWO or
     * STEP_THREE, including 0 for watch, returns null.
     */
    private View getStepView(int index) {
        ImageView ringImg = null;
        switch (index) {
            case STEP_ONE:
                ringImg = listenStepImg;
                break;
            case STEP_TWO:
                ringImg = speakStepImg;
                break;
            case STEP_THREE:
                ringImg = quizStepImg;
                break;
        }
        return ringImg;
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_step_notice, null);
        setContentView(view);
        // The annotated fields are used right after this call, so injection has to follow
        // setContentView and come before the listeners and animations.
        Injector.inject(this, view);
        setCancelable(false);
        // Stops audio that is already playing so it does not overlap the prompt this dialog may
        // play later.
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }

        handler = new Handler();
        watchIcon.setOnClickListener(this);
        listenIcon.setOnClickListener(this);
        speakIcon.setOnClickListener(this);
        quizIcon.setOnClickListener(this);

        // These animations start at construction, whichever display mode is chosen afterwards.
        showLightRotateAnim();
        showStarDownAnim();
        showBgStarShadowAnim();
    }

    @Override
    public void dismiss() {
        // The null token removes every pending runnable, so the prompt posted 2000 ms after the
        // star animation cannot play after the dialog closes.
        handler.removeCallbacksAndMessages(null);//移除尚未执行的延时播放

        super.dismiss();
    }

    /**
     * A locked step (passCount too low) shows a hint toast and returns with the dialog still open.
     * An open step broadcasts its index (0–3) to IntegerObserver5 listeners. Example: with
     * passCount 2, tapping quiz gives 2 < 3, so only the toast appears; tapping speak sends 2 and
     * then closes.
     */
    @Override
    public void onClick(View v) {
        if (v == outsideLayout) {

        } else if (v == watchIcon) {//观看
            NotifyManager.notifyObservers(IntegerObserver5.class, 0);
        } else if (v == listenIcon) {
            if (passCount < 1) {
                ToastUtils.showImageToast(context, R.drawable.finish_frist_hint);
                return;
            } else {
                NotifyManager.notifyObservers(IntegerObserver5.class, 1);
            }
        } else if (v == speakIcon) {
            if (passCount < 2) {
                ToastUtils.showImageToast(context, R.drawable.finish_frist_hint);
                return;
            } else {
                NotifyManager.notifyObservers(IntegerObserver5.class, 2);
            }
        } else if (v == quizIcon) {
            if (passCount < 3) {
                ToastUtils.showImageToast(context, R.drawable.finish_frist_hint);
                return;
            } else {
                NotifyManager.notifyObservers(IntegerObserver5.class, 3);
            }
        }
        // Every branch that did not return reaches this line, including a tap on outsideLayout,
        // which sends no step index but still sends true and closes the dialog.
        NotifyManager.notifyObservers(BooleanObserver20.class, true);
        dismiss();
    }

    /**
     * Only stores the flag. The prompt is decided when the star animation ends, about 2050 ms
     * after construction, so the flag must be set before then.
     */
    public void playMedia(boolean isStart) {
        play = isStart;
    }

    /**
     * Draws the decimal digits of num as images. For a negative number such as -5, the '-' becomes
     * a transparent slot followed by the image for '5'.
     */
    public void setGetStarNum(int num) {
        setStarNumByString(String.valueOf(num));
    }

    /**
     * @param isStatic 显示上一步，或者不可点击的步骤，即下一步颜色灰
     */
    public void setIsStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    /**
     * Read by onClick and showWhichStep; set it before showStyle so the icons and arrows match.
     */
    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    /**
     * Reward-only mode: halos and star panels are visible, while the step strip and finish panel
     * are hidden. The outside area uses this dialog as its listener, so a tap there goes through
     * onClick, sends true to BooleanObserver20 and dismisses.
     */
    public void showGetStarOnly() {
        lightImg1.setVisibility(View.VISIBLE);
        lightImg2.setVisibility(View.VISIBLE);
        getStarLayout.setVisibility(View.VISIBLE);
        getStarBgLayout.setVisibility(View.VISIBLE);
        stepLayout.setVisibility(View.GONE);
        finishShowLayout.setVisibility(View.GONE);
        outsideLayout.setOnClickListener(this);
    }

    /**
     * 只显示获取的星星数量，区别于这只显示星星，该方法更为通用，包括对积分，瓜币等的显示
     *
     * @param star       星星数
     * @param guabi      瓜币
     * @param score      分数
     * @param onClickLis 点击监听事件
     */
    public void showGetStarOnlyAtSpeakFinish(int star, int guabi, int score, final View.OnClickListener onClickLis) {
        lightImg1.setVisibility(View.VISIBLE);
        lightImg2.setVisibility(View.VISIBLE);
        finishShowLayout.setVisibility(View.VISIBLE);

        // With no stars, both star panels are hidden and the finish panel is enlarged 1.5 times on
        // each axis to fill the space.
        if (star > 0) {//显示星星
            getStarLayout.setVisibility(View.VISIBLE);
            getStarBgLayout.setVisibility(View.VISIBLE);
            setStarNumByString(String.valueOf(star));
        } else {//不显示星星
            getStarLayout.setVisibility(View.GONE);
            getStarBgLayout.setVisibility(View.GONE);
            finishShowLayout.setScaleX(1.5F);
            finishShowLayout.setScaleY(1.5F);
        }

        stepLayout.setVisibility(View.GONE);
        // The coin row appears only for a positive reward; zero or a negative value hides it.
        if (guabi > 0) {
            getGuabiLayout.setVisibility(View.VISIBLE);
            guabiNumTxt.setText("奖励" + guabi + "呱币");
        } else {
            getGuabiLayout.setVisibility(View.GONE);
        }
        scroeTxt.setText(String.valueOf(score) + "分");
        // An outside tap dismisses first and then forwards to onClickLis if one was given; unlike
        // showGetStarOnly, it sends no BooleanObserver20 event.
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickLis != null) {
                    onClickLis.onClick(v);
                }
            }
        });
    }

    /**
     * Builds an endless pulse from two one-shot animations that restart each other. The fade-out
     * waits 500 ms and runs 1000 ms, and the fade-in runs 1500 ms, so one cycle takes 3000 ms.
     * index must be 1–3, because getStepView gives null for any other value and the animation is
     * started on that view.
     */
    public void showStepLightAnim(int index) {
        final AlphaAnimation opAni = new AlphaAnimation(1, 0);
        final AlphaAnimation aniAni = new AlphaAnimation(0, 1);
        final View ringImg = getStepView(index);

        aniAni.setDuration(1500);
        aniAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ringImg.startAnimation(opAni);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        opAni.setDuration(1000);
        opAni.setStartOffset(500);
        opAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ringImg.startAnimation(aniAni);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ringImg.startAnimation(opAni);//进行首次动画，后续使用animation循环
    }

    /**
     * 只显示步骤
     */
    public void showStepOnly() {
        lightImg1.setVisibility(View.GONE);
        lightImg2.setVisibility(View.GONE);
        getStarLayout.setVisibility(View.GONE);
        getStarBgLayout.setVisibility(View.GONE);
        stepLayout.setVisibility(View.VISIBLE);
        finishShowLayout.setVisibility(View.GONE);
    }

    /**
     * @param index 需要显示的步骤提示
     *              其效果为选中步骤ring循环闪烁，增加其他步骤之间箭头颜色
     */
    public void showStyle(final int index) {
        showStepLightAnim(index);
        showWhichStep(index);
        whichStep = index;
    }

    /**
     * @param step 正常滚动，显示当前步骤
     */
    private void showWhichStep(int step) {
        ImageView ringImg;
        ImageView arrowImg;
        watchIcon.setImageResource(R.drawable.step_notice_watch);
        listenIcon.setImageResource(R.drawable.step_notice_listen);
        speakIcon.setImageResource(passCount >= 2 ? R.drawable.step_notice_speak : R.drawable.step_notice_speak_gray);
        quizIcon.setImageResource(passCount >= 3 ? R.drawable.step_notice_quiz : R.drawable.step_notice_quiz_gray);

        watchPassImg.setVisibility(View.VISIBLE);
        listenPassImg.setVisibility(passCount >= 2 ? View.VISIBLE : View.GONE);
        speakPassImg.setVisibility(passCount >= 3 ? View.VISIBLE : View.GONE);
        quizPassImg.setVisibility(passCount >= 4 ? View.VISIBLE : View.GONE);
        // A step other than 1–3 matches no case, so rings and arrows keep their current state.
        switch (step) {
            case STEP_ONE:
                ringImg = listenStepImg;
                ringImg.setVisibility(isStatic ? View.GONE : View.VISIBLE);
                if (!isStatic) {
                    arrowImg = arrowImg1;
                    // Relies on arrowImg1 still holding the AnimationDrawable from the layout,
                    // with no setImageResource having replaced it earlier.
                    AnimationDrawable anidrawable = (AnimationDrawable) arrowImg
                            .getDrawable();
                    anidrawable.start();

                    arrowImg = arrowImg2;
                    // In this branch the arrow into speak turns blue once passCount ≥ 2, and the
                    // arrow into quiz once passCount ≥ 3.
                    arrowImg.setImageResource(passCount < 2 ? R.drawable.step_notice_arrow_gray
                            : R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg3;
                    arrowImg.setImageResource(passCount < 3 ? R.drawable.step_notice_arrow_gray
                            : R.drawable.step_notice_arrow_blue);
                } else {
                    arrowImg = arrowImg1;
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg2;
                    arrowImg.setImageResource(passCount < 2 ? R.drawable.step_notice_arrow_gray
                            : R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg3;
                    arrowImg.setImageResource(passCount < 3 ? R.drawable.step_notice_arrow_gray
                            : R.drawable.step_notice_arrow_blue);
                }
                break;
            case STEP_TWO:
                ringImg = speakStepImg;
                ringImg.setVisibility(isStatic ? View.GONE : View.VISIBLE);
                if (!isStatic) {
                    arrowImg = arrowImg1;
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg2;//TODO 抽象提取核心内容，减少代码量
                    AnimationDrawable anidrawable = (AnimationDrawable) arrowImg
                            .getDrawable();
                    anidrawable.start();
                    arrowImg = arrowImg3;
                    // In the STEP_TWO branch the quiz arrow needs passCount ≥ 4 to turn blue.
                    arrowImg.setImageResource(passCount < 4 ? R.drawable.step_notice_arrow_gray
                            : R.drawable.step_notice_arrow_blue);
                } else {
                    arrowImg = arrowImg1;
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg2;//TODO 抽象提取核心内容，减少代码量
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg3;
                    arrowImg.setImageResource(passCount < 4 ? R.drawable.step_notice_arrow_gray
                            : R.drawable.step_notice_arrow_blue);
                }
                break;
            case STEP_THREE:
                ringImg = quizStepImg;
                ringImg.setVisibility(isStatic ? View.GONE : View.VISIBLE);
                if (!isStatic) {
                    arrowImg = arrowImg1;
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg2;//TODO 抽象提取核心内容，减少代码量
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg3;
                    AnimationDrawable anidrawable = (AnimationDrawable) arrowImg
                            .getDrawable();
                    anidrawable.start();
                } else {
                    arrowImg = arrowImg1;
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg2;//TODO 抽象提取核心内容，减少代码量
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                    arrowImg = arrowImg3;
                    arrowImg.setImageResource(R.drawable.step_notice_arrow_blue);
                }
                break;
        }
    }

    /**
     * 设置星星所获得的星星数目，用来显示星星长短
     *
     * @param num 星星数目的字符串
     */
    private void setStarNumByString(String num) {
        // Clears the old digits so that repeated calls replace the count instead of adding to it.
        scoreContainer.removeAllViews();
        // A single LayoutParams, px_70 wide and px_84 high and centred, is shared by every digit
        // view added below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.px_70),
                (int) getContext().getResources().getDimension(R.dimen.px_84));
        char[] ss = num.toCharArray();
        for (int i = 0; i < ss.length; i++) {
            ImageView imageView = new ImageView(getContext());
            switch (ss[i]) {
                case '0':
                    imageView.setImageResource(R.drawable.getstar_num0);
                    break;
                case '1':
                    imageView.setImageResource(R.drawable.getstar_num1);
                    break;
                case '2':
                    imageView.setImageResource(R.drawable.getstar_num2);
                    break;
                case '3':
                    imageView.setImageResource(R.drawable.getstar_num3);
                    break;
                case '4':
                    imageView.setImageResource(R.drawable.getstar_num4);
                    break;
                case '5':
                    imageView.setImageResource(R.drawable.getstar_num5);
                    break;
                case '6':
                    imageView.setImageResource(R.drawable.getstar_num6);
                    break;
                case '7':
                    imageView.setImageResource(R.drawable.getstar_num7);
                    break;
                case '8':
                    imageView.setImageResource(R.drawable.getstar_num8);
                    break;
                case '9':
                    imageView.setImageResource(R.drawable.getstar_num9);
                    break;
                // Any non-digit character keeps its slot as a transparent image.
                default:
                    imageView.setImageResource(R.drawable.transparent);
                    break;
            }
            params.gravity = Gravity.CENTER;
            scoreContainer.addView(imageView, params);
        }
    }

    /**
     * 背景星星闪烁，一明一暗,铺满背景
     */
    private void showBgStarShadowAnim() {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(bgStar1, "alpha", 1F, 0, 1F);
        rotation.setDuration(3000);
        // A repeat count of -1 equals ValueAnimator.INFINITE, so each star keeps cycling every 3
        // s.
        rotation.setRepeatCount(-1);
        rotation.start();
        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(bgStar2, "alpha", 0, 1F, 0);
        rotation2.setDuration(3000);
        rotation2.setRepeatCount(-1);
        rotation2.start();
    }

    /**
     * 需要两个光圈
     */
    private void showLightRotateAnim() {
        // Both halos rotate around their own centres, in opposite directions, one full turn every
        // 15 s. Linear interpolation keeps the speed even where each loop starts again.
        Animation rotateAnim1 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim1.setDuration(15000);
        rotateAnim1.setFillAfter(true);
        rotateAnim1.setRepeatCount(-1);
        rotateAnim1.setInterpolator(new LinearInterpolator());
        lightImg1.startAnimation(rotateAnim1);
        Animation rotateAnim2 = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim2.setDuration(15000);
        rotateAnim2.setFillAfter(true);
        rotateAnim2.setRepeatCount(-1);
        rotateAnim2.setInterpolator(new LinearInterpolator());
        lightImg2.startAnimation(rotateAnim2);
    }

    /**
     * 使是获得的星星下降，并拉伸闪现下
     */
    private void showStarDownAnim() {
        // All four animators start together. The spin of 1080° and the drop from 460 px above both
        // run 1050 ms, and the scale bounce 1→1.5→1 waits 1050 ms and then runs 1000 ms, so the
        // set ends at about 2050 ms.
        AnimatorSet set = new AnimatorSet();

        final ObjectAnimator rotation = ObjectAnimator.ofFloat(midStarImg, "rotation", 0F, 1080F);
        rotation.setDuration(1050);
        final ObjectAnimator moveAnim1 = ObjectAnimator.ofFloat(midStarImg, "translationY", -460f, 0f);
        moveAnim1.setDuration(1050);
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(midStarImg, "scaleX", 1, 1.5F, 1);
        scaleX.setStartDelay(1050);
        scaleX.setDuration(1000);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(midStarImg, "scaleY", 1, 1.5F, 1);
        scaleY.setStartDelay(1050);
        scaleY.setDuration(1000);
        set.playTogether(rotation, moveAnim1, scaleX, scaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后，延时播放步骤语音
                if (play) {
                    // Posting on handler lets dismiss cancel the prompt if the dialog closes
                    // within the 2000 ms wait.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice7, false);
                        }
                    }, 2000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    boolean play = false;

    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
}
