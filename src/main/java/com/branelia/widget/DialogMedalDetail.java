/*
 * Shows a medal image in a full-screen popup over a translucent backdrop, with optional light and
 * star layers, a bottom button and an encyclopedia link. Each static show method follows the same
 * path: the constructor inflates and binds the layout, the method then sets the button, background
 * and encyclopedia state, stores the listeners and shows the window centred on the activity's root
 * view. The looping background animators are collected in mBgAnimators, and dismiss cancels them.
 * Every setter reads the bound views, so it works only after the constructor has run.
 */
package com.branelia.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogMedalDetail extends PopupWindow {

    private Context mContext;
    /**
     * A null or empty value skips the image load, the medal click listener and the intro scale
     * animation in init.
     */
    private String bitmapUrl;
    /**
     * Read only by setShowBtn(true), so it must be set before that call, as showWindowWithBtn
     * does.
     */
    private String btnText;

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
    @BindView(R.id.medal_go_finish_btn)
    TextView goFinishBtn;
    @BindView(R.id.medal_go_encyclopedia_btn)
    TextView tv_encyclopedia;

    /**
     * Filled only by the static show methods, after the constructor has already attached the click
     * listener objects.
     */
    View.OnClickListener btnClickListener;
    View.OnClickListener medalImgClickListener;

    /**
     * Holds each infinitely repeating animator started by showBackgroundAnim(true). The one-shot
     * scale animators in showMedalAnim stop by themselves after 1000 ms and are not kept here.
     */
    private final List<ObjectAnimator> mBgAnimators = new ArrayList<>();

    private DialogMedalDetail(Context context, String bitmapUrl) {
        mContext = context;
        // init reads bitmapUrl, so it must be assigned before init runs.
        this.bitmapUrl = bitmapUrl;
        init();
    }

    private void init() {
        View contentView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_medal_detail);
        setContentView(contentView);
        // Fills every @BindView field from contentView through the generated binder. All later
        // methods dereference these fields.
        ButterKnife.bind(this, contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Because the window fills the screen, the translucent background covers everything, and
        // taps beyond the medal land on outsideAreaLayout.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.translucent_dialog)));
        // A focusable PopupWindow receives key events while it is shown.
        setFocusable(true);

        if (!TextUtils.isEmpty(bitmapUrl)){
            ImageProxy.displayImage(medalImg, bitmapUrl);
            medalImg.setOnClickListener(new MedalImageClickListener(this));

            // Runs during construction, before showAtLocation, so the medal starts growing as the
            // window appears.
            showMedalAnim();
        }

        // Attached even when there is no image, so an outside tap works in every mode.
        outsideAreaLayout.setOnClickListener(new MedalDetailOutsideClickListener(this));
    }

    /**
     * With true, the button shows btnText and gets its click listener. With false, it is only
     * hidden and gets no listener.
     */
    private void setShowBtn(boolean isShow){
        if (isShow){
            goFinishBtn.setText(btnText);
            goFinishBtn.setVisibility(View.VISIBLE);
            goFinishBtn.setOnClickListener(new MedalDetailButtonClickListener(this));
        }else {
            goFinishBtn.setVisibility(View.GONE);
        }
    }

    private void setBtnText(String btnText){
        this.btnText = btnText;
    }

    /**
     * Each light layer makes one full turn every 5000 ms until dismiss, and the two turn in
     * opposite directions.
     */
    private void rotateViewAnim(){
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(medalDetailLightImgbg1, "rotation", 0f, 360f);//旋转
        animator1.setDuration(5000);
        // Each repeat restarts at 0°, which looks the same as 360°, so the turn shows no jump.
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.setInterpolator(new LinearInterpolator()); // 匀速
        animator1.start();
        mBgAnimators.add(animator1);

        // The reversed range, 360° to 0°, is what turns this layer the other way.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(medalDetailLightImgbg2, "rotation", 360f, 0f);//旋转
        animator2.setDuration(5000);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setInterpolator(new LinearInterpolator()); // 匀速
        animator2.start();
        mBgAnimators.add(animator2);
    }


    private void alphaViewAnim(){
        // Over each 3000 ms cycle, star 1 fades out to 0 at 1500 ms and back to 1, while star 2
        // does the reverse. The two stars therefore alternate.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(medalDetailBgStar1, "alpha", 1f, 0f, 1f);
        animator1.setDuration(3000);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.start();
        mBgAnimators.add(animator1);

        ObjectAnimator animator2= ObjectAnimator.ofFloat(medalDetailBgStar2, "alpha", 0f, 1f, 0f);
        animator2.setDuration(3000);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.start();
        mBgAnimators.add(animator2);
    }

    private void showMedalAnim(){
        // Over 1000 ms, the keyframes are spaced about 333 ms apart: the medal overshoots to 2.5x,
        // drops to 2x and ends at 2.3x, where it stays. X and Y use the same values, so the aspect
        // ratio is kept.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(medalImg, "scaleX", 1f, 2.5f, 2f, 2.3f);
        animScaleX.setDuration(1000);
        animScaleX.start();
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(medalImg, "scaleY", 1f, 2.5f, 2f, 2.3f);
        animScaleY.setDuration(1000);
        animScaleY.start();
    }

    /**
     * All five layers share one visibility. Only true starts the looping animators, so false
     * leaves mBgAnimators empty.
     */
    private void showBackgroundAnim(boolean isShow){
        medalDetailLightImgbg1.setVisibility(isShow ? View.VISIBLE : View.GONE);
        medalDetailLightImgbg2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        medalDetailBgStar1.setVisibility(isShow ? View.VISIBLE : View.GONE);
        medalDetailBgStar2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        medalDetailMedalBg.setVisibility(isShow ? View.VISIBLE : View.GONE);

        if (isShow){
            rotateViewAnim();
            alphaViewAnim();
        }
    }

    /**
     * Only showWindowGoEncyclopedia passes true. The other modes leave the link as the layout
     * defines it.
     */
    private void showEncyclopedia(boolean isShow){
        tv_encyclopedia.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismiss() {
        // Cancelling first stops the INFINITE animators, which would otherwise keep animating
        // views of a closed window.
        for (ObjectAnimator animator : mBgAnimators) {
            animator.cancel();
        }
        super.dismiss();
    }

    private void setBtnClickListener(View.OnClickListener listener){
        btnClickListener = listener;
    }

    private void setMedalImgClickListener(View.OnClickListener listener){
        medalImgClickListener = listener;
    }


    /**
     * 显示底部带按钮
     * @param context
     * @param bitmapUrl
     * @param btnText
     * @param dismissListener
     * @param btnClickListener
     */
    public static DialogMedalDetail showWindowWithBtn(Context context, String bitmapUrl, String btnText, OnDismissListener dismissListener, View.OnClickListener btnClickListener, View.OnClickListener medalImgClickListener){
        DialogMedalDetail dialog = new DialogMedalDetail(context, bitmapUrl);
        // The text must be stored before setShowBtn(true) reads it.
        dialog.setBtnText(btnText);
        dialog.setShowBtn(true);
        // The button mode never shows the light and star layers, so no looping animator starts.
        dialog.showBackgroundAnim(false);
        dialog.setOnDismissListener(dismissListener);
        dialog.setBtnClickListener(btnClickListener);
        dialog.setMedalImgClickListener(medalImgClickListener);
        // The context must be an Activity, or the cast throws ClassCastException. Offsets of 0
        // with Gravity.CENTER centre the window.
        dialog.showAtLocation(((Activity) context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        return dialog;
    }

    /**
     * 只显示
     * @param context
     * @param bitmapUrl
     * @param dismissListener
     * @param isShenbing
     */
    public static DialogMedalDetail showWindowOnly(Context context, String bitmapUrl, boolean isShenbing, OnDismissListener dismissListener, View.OnClickListener medalImgClickListener){
        DialogMedalDetail dialog = new DialogMedalDetail(context, bitmapUrl);
        dialog.setShowBtn(false);
        // isShenbing alone decides whether the light and star layers show and animate.
        dialog.showBackgroundAnim(isShenbing);
        dialog.setOnDismissListener(dismissListener);
        dialog.setMedalImgClickListener(medalImgClickListener);
        dialog.showAtLocation(((Activity) context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        return dialog;
    }

    /**
     * 显示进图百科按钮
     * @param context
     * @param bitmapUrl
     * @param isShenbing
     * @param dismissListener
     * @return
     */
    public static DialogMedalDetail showWindowGoEncyclopedia(Context context, String bitmapUrl, boolean isShenbing, OnDismissListener dismissListener, View.OnClickListener medalImgClickListener){
        DialogMedalDetail dialog = new DialogMedalDetail(context, bitmapUrl);
        dialog.setShowBtn(false);
        dialog.showBackgroundAnim(isShenbing);
        // This mode is the only one that shows the encyclopedia link. The bottom button stays
        // hidden, as in showWindowOnly.
        dialog.showEncyclopedia(true);
        dialog.setOnDismissListener(dismissListener);
        dialog.setMedalImgClickListener(medalImgClickListener);
        dialog.showAtLocation(((Activity) context).getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        return dialog;
    }

}
