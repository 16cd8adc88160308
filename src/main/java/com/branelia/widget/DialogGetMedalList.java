/*
 * Shows a full-screen dialog that steps through a list of medals one tap at a time. Construction
 * binds the views, then starts four looping background animators (two rotating glows and two
 * fading stars). onStop cancels them and onStart restarts them. showNextMedal reads the current
 * index into the list, shows that medal's image with a pop-in scale, sets its optional click link
 * and plays its optional sound. Each tap on the outside area moves the index forward, and the
 * dialog closes once it passes the last medal.
 */
package com.branelia.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.activity.WebPageActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.network2.bean.MedalBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogGetMedalList extends Dialog {

    @BindView(R.id.medal_img)
    ImageView medalImg;

    @BindView(R.id.outside_area_layout)
    FrameLayout outsideAreaLayout;

    @BindView(R.id.medal_detail_light_imgbg1)
    ImageView medalDetailLightImgbg1;

    @BindView(R.id.medal_detail_light_imgbg2)
    ImageView medalDetailLightImgbg2;

    @BindView(R.id.medal_detail_bg_star1)
    ImageView medalDetailBgStar1;

    @BindView(R.id.medal_detail_bg_star2)
    ImageView medalDetailBgStar2;

    @BindView(R.id.medal_detail_medal_bg)
    ImageView medalDetailMedalBg;

    /**
     * Set once, through showDialog, before the dialog is shown. A null or empty list leaves the
     * dialog without any medal behaviour.
     */
    private List<MedalBean> mMedalBeanList;
    /**
     * Index of the medal on screen. It counts up by one per outside tap and is never reset.
     */
    int whichMedal = 0;

    /**
     * Holds the four infinite animators so the lifecycle callbacks can cancel and restart them.
     */
    private final List<ObjectAnimator> mBgAnimators = new ArrayList<>();


    public DialogGetMedalList(@NonNull Context context) {
        this(context, 0);
    }

    public DialogGetMedalList(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);
        init();
    }

    private void alphaViewAnim() {

        // The two stars fade in opposite phase over 3 s each. Star 1 goes 1→0→1 while star 2 goes
        // 0→1→0, so one is bright while the other is dim.
        ObjectAnimator scaleOutAnimator1 = ObjectAnimator.ofFloat(medalDetailBgStar1, "alpha", new float[]{1f, 0.f, 1.f});
        scaleOutAnimator1.setDuration(3000);
        scaleOutAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        scaleOutAnimator1.start();
        mBgAnimators.add(scaleOutAnimator1);

        ObjectAnimator scaleOutAnimator2 = ObjectAnimator.ofFloat(medalDetailBgStar2, "alpha", new float[]{0.f, 1.f, 0.f});
        scaleOutAnimator2.setDuration(3000);
        scaleOutAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        scaleOutAnimator2.start();
        mBgAnimators.add(scaleOutAnimator2);
    }

    private void init() {
        // setContentView must come before ButterKnife.bind, and binding must come before
        // showBackgroundAnim, which uses the bound views.
        View view = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_get_medal_list);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The background animations start at construction, before show(), and repeat until onStop.
        showBackgroundAnim(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animators started in init are already running on the first show, so the isStarted
        // check skips them. Only animators cancelled by an earlier onStop are restarted.
        for (ObjectAnimator animator : mBgAnimators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancel stops the infinite repeats. The animators stay in the list so the next onStart
        // can start them again.
        for (ObjectAnimator animator : mBgAnimators) {
            animator.cancel();
        }
    }

    private void rotateViewAnim() {

        // A linear interpolator keeps the 360° turn at a constant speed, so each 5 s repeat joins
        // the next with no visible pause. The second glow spins the opposite way.
        ObjectAnimator scaleOutAnimator1 = ObjectAnimator.ofFloat(medalDetailLightImgbg1, "rotation", new float[]{0.0f, 360.0f});
        scaleOutAnimator1.setDuration(5000);
        scaleOutAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        scaleOutAnimator1.setInterpolator(new LinearInterpolator());
        scaleOutAnimator1.start();
        mBgAnimators.add(scaleOutAnimator1);

        ObjectAnimator scaleOutAnimator2 = ObjectAnimator.ofFloat(medalDetailLightImgbg2, "rotation", new float[]{360.0f, 0.0f});
        scaleOutAnimator2.setDuration(5000);
        scaleOutAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        scaleOutAnimator2.setInterpolator(new LinearInterpolator());
        scaleOutAnimator2.start();
        mBgAnimators.add(scaleOutAnimator2);
    }

    /**
     * Displays the first medal straight away, since whichMedal starts at 0.
     */
    private void setMedalBeanList(List<MedalBean> medalBeanList) {
        this.mMedalBeanList = medalBeanList;
        showNextMedal();
    }

    /**
     * Only ever called with true, from init. Each call with true adds four more animators to
     * mBgAnimators.
     */
    private void showBackgroundAnim(boolean isVisible) {
        medalDetailLightImgbg1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        medalDetailLightImgbg2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        medalDetailBgStar1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        medalDetailBgStar2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        medalDetailMedalBg.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (isVisible) {
            rotateViewAnim();
            alphaViewAnim();
        }
    }


    public static DialogGetMedalList showDialog(Context context, List<MedalBean> medalBeanList, DialogInterface.OnDismissListener dismissListener) {
        DialogGetMedalList dialog = new DialogGetMedalList(context);
        // The list is set before show(), so the first medal's image load and sound start before
        // the dialog appears.
        dialog.setMedalBeanList(medalBeanList);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * 显示奖章动画
     */
    private void showMedalAnim() {
        // The medal grows from 1.0 past 2.5, settles back to 2.0 and ends at 2.3 within 1 s.
        // Because the start value is fixed, every medal replays the pop from scale 1.
        ObjectAnimator scaleOutAnimator1 = ObjectAnimator.ofFloat(medalImg, "scaleX", 1.0f, 2.5f, 2.0f, 2.3f);
        scaleOutAnimator1.setDuration(1000);
        scaleOutAnimator1.start();

        ObjectAnimator scaleOutAnimator2 = ObjectAnimator.ofFloat(medalImg, "scaleY", 1.0f, 2.5f, 2.0f, 2.3f);
        scaleOutAnimator2.setDuration(1000);
        scaleOutAnimator2.start();
    }

    final void showNextMedal() {


        // A null or empty list does nothing and installs no outside-tap listener.
        if (mMedalBeanList != null && mMedalBeanList.size() > 0) {

            //控制下Dismiss
            if (whichMedal >= mMedalBeanList.size()) {
                dismiss();
            } else {
                showMedalAnim();
                // A null entry still plays the scale pop but leaves the previous medal's image,
                // click listener and sound unchanged.
                final MedalBean bean = mMedalBeanList.get(whichMedal);
                if (bean != null) {
                    ImageProxy.displayImage(medalImg, bean.getCoverPathGeted(), R.drawable.medal_default);
                    //允许点击
                    if ("1".equals(bean.getClick_flag())) {
                        medalImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(bean.getClick_url())) {
                                    WebPageActivity.startPage(getContext(), "百度百科", bean.getClick_url());
                                }
                            }
                        });
                    } else {
                        medalImg.setOnClickListener(null);
                    }
                    // The sound is played only when a URL is present, once per medal shown.
                    if (!TextUtils.isEmpty(bean.getSoundURLGeted())) {
                        GyMediaPlayManager.getInstance().playMedia(getContext(), bean.getSoundURLGeted());
                    }
                }

            }

            // The listener is re-installed on every call with the same behaviour. It advances the
            // index before recursing, so the next call sees the new medal or the end of the list.
            outsideAreaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    whichMedal++;
                    showNextMedal();
                }
            });
        }
    }
}
