/*
 * Square avatar view that sizes an avatar image and an overlaid vip badge from its own measured
 * size. onMeasure makes the view square using the larger side. The size is captured on the first
 * pre-draw pass and on every size change, and setAvatarSize then creates or resizes the two child
 * ImageViews. displayHeaderView stores the url, placeholder and badge resource, and lays the
 * children out again only once a width is known. Until then the children do not exist and the
 * values wait for the first sizing.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.AppConfig;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 用户头像（支持用户头像的尺寸自适应）
 */
public class UserHeaderView extends RelativeLayout {
    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;

    private ImageView mUserAvatarIv;//用户头像
    private float scale;//屏幕相对设计尺寸1280的缩放比
    private float marginScale;//设置边距
    private String avatarUrl;//头像地址
    private int avatarDefaultImg;//默认头像
    private int vipResId;//用户vip标签
    private ImageView mVipIv;//vip标签
    private float imgScale;//设计里面的vip/头像尺寸比

    /*mWidth和mHeight是控件测量后的宽高*/
    int mWidth;
    int mHeight;

    public UserHeaderView(Context context) {
        this(context, null);
    }

    public UserHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        }

        // Ratio of the longer screen side from AppConfig to 1280, e.g. a 1920 side gives 1.5.
        scale = Math.max(AppConfig.screenWidth, AppConfig.screenHeight) / 1280.f;
        imgScale = mContext.getResources().getDimension(R.dimen.px_170) / mContext.getResources().getDimension(R.dimen.px_90);//vip:img 设计值的尺寸比是170:90
        // Divisor that turns the view width into the avatar's top margin when a vip badge is
        // shown.
        marginScale = mContext.getResources().getDimension(R.dimen.px_170)/mContext.getResources().getDimension(R.dimen.px_50);

        //获取宽度、高度
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs only once; later size changes
                // arrive through onSizeChanged.
                getViewTreeObserver().removeOnPreDrawListener(this);
                mWidth = getMeasuredWidth();
                mHeight = getMeasuredHeight();
                GyLog.e("0000000000000", "mWidth = " + mWidth + ", mHeight = " + mHeight);
                // A zero width means layout has not produced a size yet, so sizing is put off.
                if (mWidth != 0) {
                    setAvatarSize(mWidth, mHeight);
                }
                return true;
            }
        });
    }

    /**
     * Can be called again and again: each child is created only on the first call, and later calls
     * just replace its layout params and image.
     */
    final void setAvatarSize(final int widht, final int height) {
        GyLog.e(TAG, "setAvatarSize -- width == " + widht + ", height == " + height + ", scale = " +  scale + ", imgScale = " +imgScale);
        int mAvatarWid;
        int mAvatarHei;

        if (vipResId == 0) {
            /*
             * 无 vip 状态的头像大小 --- 头像占整个控件的70% ;
             * 边距分别为 (1 - 0.70)/2 = 0.15 ;
             * */
            mAvatarWid = (int) (widht * 0.70);
            mAvatarHei = (int) (height * 0.70);
        } else {
            /*
             * 有 vip 状态的头像大小 --- 按设计里 vip/头像 的尺寸比缩小 ;
             * */
            mAvatarWid = (int) (widht / imgScale);
            // Example: with imgScale 2 and a 200 px view, the avatar is 100x100.
            mAvatarHei = (int) (height / imgScale);
        }
        GyLog.e(TAG, "setAvatarSize -- mAvatarWid == " + mAvatarWid + ", height == " + mAvatarWid);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mAvatarWid, mAvatarHei);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int marginTop;
        if (vipResId == 0){
             // Centres the avatar vertically in the square view: width 100 gives a 70 px avatar
             // and a top margin of 50 - 35 = 15.
             marginTop =  widht / 2 - mAvatarWid/2;
        }else {
            // A fixed fraction of the width, e.g. marginScale 4 and width 200 give a 50 px margin.
            marginTop = (int) (widht / marginScale);
        }
        GyLog.e(TAG, "---------------marginTop = " + marginTop);
        layoutParams.setMargins(0, marginTop, 0, 0);//设置头像与上边距的距离
        if (mUserAvatarIv == null) {
            mUserAvatarIv = new ImageView(mContext);
            // Index 0 keeps the avatar beneath the badge, which is appended later and so drawn
            // over it.
            addView(mUserAvatarIv, 0);
        }
        mUserAvatarIv.setLayoutParams(layoutParams);
        GyLog.e(TAG, "---------------avatarUrl = " + avatarUrl);
        ImageProxy.displayAvatar(mUserAvatarIv, avatarUrl, avatarDefaultImg);

        // The badge spans the whole view and is centred over the avatar.
        RelativeLayout.LayoutParams vipLayoutParams = new RelativeLayout.LayoutParams(widht, height);
        vipLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (mVipIv == null) {
            mVipIv = new ImageView(mContext);
            addView(mVipIv);
        }
        mVipIv.setLayoutParams(vipLayoutParams);
        // A vipResId of 0 gives no drawable, so the badge view shows nothing.
        mVipIv.setImageResource(vipResId);
        // Animated badges are started here because setImageResource does not start an
        // AnimationDrawable by itself.
        if (mVipIv.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) mVipIv.getDrawable();
            if (drawable != null) {
                drawable.start();
            }
        }
        postInvalidate();
    }

    public void displayHeaderView(String avatarUrl, int avatarDefaultImg, int vipResId) {
        GyLog.e(TAG, "---------------displayHeaderView ()");
        this.avatarUrl = avatarUrl;
        this.avatarDefaultImg = avatarDefaultImg;
        this.vipResId = vipResId;

        // Before the first sizing the new values are only stored; the pre-draw or size-change
        // callback applies them later.
        if (mWidth != 0) {
            setAvatarSize(mWidth, mHeight);
        }

        // Runs only once the avatar child exists, that is, after an earlier sizing.
        if (mUserAvatarIv != null) {
            ImageProxy.displayAvatar(mUserAvatarIv, avatarUrl, avatarDefaultImg);
        }

        if (mVipIv != null) {
            mVipIv.setImageResource(vipResId);
            if (mVipIv.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) mVipIv.getDrawable();
                if (drawable != null) {
                    drawable.start();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        GyLog.e(TAG, "onMeasure ------- wid = " + measuredWidth + ", hei = " + measuredHeight);
        // Both dimensions take the larger measured side, e.g. 120x80 becomes 120x120, so the view
        // is always square.
        if (measuredWidth > measuredHeight) {
            setMeasuredDimension(measuredWidth, measuredWidth);
        } else {
            setMeasuredDimension(measuredHeight, measuredHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refreshes the cached size and lays out the children again whenever the view is resized
        // to a nonzero width.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        if (mWidth != 0) {
            setAvatarSize(mWidth, mHeight);
        }
    }
}
