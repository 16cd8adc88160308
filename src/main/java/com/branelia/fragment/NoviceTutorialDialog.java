/*
 * Full-screen dialog for the new-user guide. As soon as it is constructed, it animates a hand and
 * a glow, requests a fixed story's details and plays an audio prompt. The story request's callback
 * is built with this dialog. setupBookCoverClick is the only code here that makes the book cover
 * clickable. Both the animation and the prompt keep running until dismiss stops them.
 */
package com.branelia.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.manager.GyMediaPlayManager;
import com.branelia.network2.base.RetrofitClient;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * 新手引导
 */
public class NoviceTutorialDialog extends Dialog {

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.guide_hand_img)
    ImageView guideHandImg;

    @BindView(R.id.guider_light_img)
    ImageView guiderLightImg;

    @BindView(R.id.book_cover)
    ImageView bookCover;

    /**
     * Used to inflate the layout and to play the audio prompt.
     */
    Context context;

    /**
     * Kept so dismiss can cancel the endless animation.
     */
    private AnimatorSet guideAnimatorSet;

    public NoviceTutorialDialog(@NonNull Context context) {
        this(context, 0);
    }

    public NoviceTutorialDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_novice_tutorial);
        setContentView(view);
        // Binding must happen before backBtn and the animated views are used below.
        ButterKnife.bind(this, view);
        backBtn.setOnClickListener(new NoviceDismissClickListener(this));
        startGuideAnimation();
        loadStoryInfo();
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice2, false);
    }

    /**
     * Only this method gives the cover a click listener; initView leaves the cover without one.
     */
    final void setupBookCoverClick() {
        bookCover.setOnClickListener(new NoviceWatchClickListener(this));
    }


    /**
     * 开始引导动画
     */
    private void startGuideAnimation() {
        AnimatorSet set = new AnimatorSet();
        guideAnimatorSet = set;

        // In each cycle the hand moves from 50 px right and 50 px up to its rest position and
        // back.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(guideHandImg, "translationX", 50f, 0f, 50f);
        translateX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator translateY = ObjectAnimator.ofFloat(guideHandImg, "translationY", -50f, 0f, -50f);
        translateY.setRepeatCount(ValueAnimator.INFINITE);


        // The glow grows to 1.5 times its size and rises from half to full opacity, then returns.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(guiderLightImg, "scaleX", 1f, 1.5f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(guiderLightImg, "scaleY", 1f, 1.5f, 1f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(guiderLightImg, "alpha", .5f, 1f, .5f);
        alpha.setRepeatCount(ValueAnimator.INFINITE);

        // Each child runs 1600 ms per cycle, and with infinite repeats the set never ends on its
        // own.
        set.setDuration(1600);
        set.setInterpolator(new LinearInterpolator());

        set.playTogether(translateX, translateY, scaleX, scaleY, alpha);

        set.start();
    }

    /**
     * 获取绘本信息
     */
    private void loadStoryInfo() {
        // Requests a fixed story id, and NoviceSceneCallback receives the result together with
        // this dialog.
        RetrofitClient
                .getStoryApis()
                .getStoryInfo(5775)
                .enqueue(new NoviceSceneCallback(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
        }
        // The stop is issued only while the player reports that it is playing.
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            GyMediaPlayManager.getInstance().stopMedia();
        }
    }
}
