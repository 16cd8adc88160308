/*
 * Displays a child's growth level as a row of medal icons (gold, silver, flower) above a progress
 * bar with a now/full label. setData is the entry point: it keeps the latest model and, when the
 * new grow count is higher than the previous one, animates the bar from the old count to the new
 * one; otherwise it draws the new state directly. During the animation the bar wraps each time a
 * full level is passed, and landing on an exact multiple of the level size starts the medal effect
 * in the separately supplied ChildrenLevelViewAnimation. When the animation ends, the medal row is
 * rebuilt and a "+N" label shows for five seconds.
 */
package com.branelia.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ChildrenLevelView extends FrameLayout {
    private static final String TAG = "ChildrenLevelView";

    @ResId(R.id.level_layout)
    private LinearLayout goldLayout; // 勋章layout
    @ResId(R.id.level_progress_layout)
    private LinearLayout levelProgressLayout; // 升级进度条layout
    @ResId(R.id.level_progress_parent)
    private View progressParent;
    @ResId(R.id.level_progress_img)
    private ImageView progressImg;
    @ResId(R.id.level_txt)
    private TextView levelTxt; // 显示分数
    @ResId(R.id.add_grow_num)
    TextView addGrowNum;

    HDChildrenModel childrenInfo;

    Handler handler = new Handler();

    public ChildrenLevelView(Context context) {
        super(context);
        init();
    }

    public ChildrenLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ChildrenLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Overlay that plays the medal effect; it is set through setChildrenLevelViewAnimation, and
     * showGotNewHonor does nothing while it is null.
     */
    ChildrenLevelViewAnimation childrenLevelViewAnimation;

    /**
     * 根据增长值计算动画时长
     *
     * @param num
     *            增长值
     */
    private int getDuration(int num) {
        // The time per step shrinks as the gain grows and is then multiplied by the gain: 3 gives
        // 1200 ms, 10 gives 2000 ms, 30 gives 3000 ms and 60 gives 1800 ms. The total is not
        // monotonic, e.g. 4 gives 1600 ms but 5 gives 1000 ms.
        int time = 0;
        if (num < 5) {
            time = 400;
        } else if (num < 20) {
            time = 200;
        } else if (num < 50) {
            time = 100;
        } else {
            time = 30;
        }
        return time * num;
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.widget_children_level_view, null);
        Injector.inject(this, rootView);
        addView(rootView);

        addGrowNum.setVisibility(View.GONE);
    }

    final void setCurFlowProgress(int now, int flow_full) {
        GyLog.d(TAG, "setCurFlowProgress():" + now + "/" + flow_full);

        // The bar width is the same fraction of the parent's layout-params width as now is of
        // flow_full, e.g. 30/100 with a 300 px parent gives 90 px. This relies on that parent
        // width being a fixed size.
        int newProgre = (int) (((float) now / flow_full) * progressParent.getLayoutParams().width);
        ViewGroup.LayoutParams params = progressImg.getLayoutParams();
        params.width = newProgre;
        progressImg.setLayoutParams(params);
        levelTxt.setText(now + "/" + flow_full);
        progressImg.setLayoutParams(params);
    }

    final void setLevelInfo(int num_gold, int num_silver, int num_flower) {
        GyLog.d(TAG, "-------------------------setLevelInfo():" + num_gold + ", " + num_silver + ", "
                + num_flower);

        // The row is rebuilt from scratch on each call, so repeated calls don't stack icons.
        goldLayout.removeAllViews();

        // One LayoutParams instance (px_40 square with a px_4 left margin) is shared by every icon
        // added below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.px_40), (int) getResources().getDimension(R.dimen.px_40));
        params.leftMargin = (int) getResources().getDimension(R.dimen.px_4);

        if (num_flower == 0 && num_silver == 0 && num_gold == 0) {
            goldLayout.setVisibility(View.GONE);
        } else {
            goldLayout.setVisibility(View.VISIBLE);

            // Icons are added in the order gold, silver, flower, each repeated by its count; (1,
            // 2, 0) yields one level_1 image followed by two level_2 images.
            for (int i = 0; i < num_gold; i++) {
                ImageView goldImg = new ImageView(getContext());
                goldImg.setScaleType(ImageView.ScaleType.FIT_XY);
                goldImg.setImageResource(R.drawable.level_1);
                goldLayout.addView(goldImg, params);
            }

            for (int i = 0; i < num_silver; i++) {
                ImageView goldImg = new ImageView(getContext());
                goldImg.setScaleType(ImageView.ScaleType.FIT_XY);
                goldImg.setImageResource(R.drawable.level_2);
                goldLayout.addView(goldImg, params);
            }

            for (int i = 0; i < num_flower; i++) {
                ImageView goldImg = new ImageView(getContext());
                goldImg.setScaleType(ImageView.ScaleType.FIT_XY);
                goldImg.setImageResource(R.drawable.level_3);
                goldLayout.addView(goldImg, params);
            }
        }
    }

    /**
     * Last grow value drawn by the animation. It is reset to 0 at animation start and is used to
     * skip frames whose integer value did not change.
     */
    int currentValue;

    private void showAnimation(HDChildrenModel data, HDChildrenModel newInfo) {
        GyLog.d(TAG, "-------------------------showAnimation():" + data.growcount + " - " + data.growcount);
        final int startValue = data.growcount;
        final int endValue = newInfo.growcount;

        final int flow_full = data.flower_full;
        final int honorType;
        // Picks the medal effect to play: gold if the gold count rose, else silver if the silver
        // count rose, else flower, even when no count rose.
        if (newInfo.num_gold > data.num_gold) {
            honorType = 1;
        } else if (newInfo.num_silver > data.num_silver) {
            honorType = 2;
        } else {
            honorType = 3;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(data.growcount, newInfo.growcount);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Interpolates from the fraction instead of reading the animated value, e.g. going
                // from 40 to 140 at fraction 0.5 gives 90.
                int newValue = startValue + (int) ((endValue - startValue) * animation.getAnimatedFraction());
                if (newValue != currentValue) {
                    currentValue = newValue;
                    GyLog.d(TAG, "onAnimationUpdate():" + animation.getAnimatedFraction());
                    // Fires on any frame whose raw count, before wrapping, is an exact multiple of
                    // the old level size. For example, going from 90 to 210 with size 100 fires on
                    // the frames showing 100 and 200, if those values occur.
                    if (newValue % data.flower_full == 0) {
                        showGotNewHonor(honorType);
                    }

                    // Wraps the count into the range 1 to flow_full by subtracting whole levels.
                    // With a level size of 100, a count of 250 becomes 50, while exactly 200 stops
                    // at 100 and shows a full bar.
                    for (; newValue > flow_full; newValue -= flow_full)
                        ;

                    setCurFlowProgress(newValue, flow_full);
                }
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                GyLog.d(TAG, "-------------------------onAnimationStart():");
                currentValue = 0;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                GyLog.d(TAG, "-------------------------onAnimationEnd():");
                // Reads the childrenInfo field at end time, so the row shows whatever model
                // setData stored most recently.
                setLevelInfo(childrenInfo.num_gold, childrenInfo.num_silver, childrenInfo.num_flower);
                addGrowNum.setVisibility(View.VISIBLE);
                addGrowNum.setText("+" + (endValue - startValue));
                // Hides the label after 5 s; onDetachedFromWindow drops this pending hide.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        addGrowNum.setVisibility(View.GONE);
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        valueAnimator.setDuration(getDuration(newInfo.growcount - data.growcount));

        valueAnimator.start();
    }

    final void showGotNewHonor(int type) {
        GyLog.d(TAG, "-----------------------showGotNewHonor():" + type);
        if (childrenLevelViewAnimation != null) {
            childrenLevelViewAnimation.setVisibility(VISIBLE);
            // Tapping the overlay hides it and removes this listener; the overlay's refresh loop
            // stops once it is no longer visible.
            childrenLevelViewAnimation.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    childrenLevelViewAnimation.setVisibility(INVISIBLE);
                    childrenLevelViewAnimation.setOnClickListener(null);
                }
            });

            // These codes match the ones chosen in showAnimation (1 gold, 2 silver, 3 flower), and
            // each effect runs for 3000 ms.
            if (type == 1) {
                childrenLevelViewAnimation.startAnimation(R.drawable.honor_gold, 3000);
            } else if (type == 2) {
                childrenLevelViewAnimation.startAnimation(R.drawable.honor_silver, 3000);
            } else if (type == 3) {
                childrenLevelViewAnimation.startAnimation(R.drawable.honor_flower, 3000);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        GyLog.d(TAG, "onTouchEvent()" + event);
        return super.onTouchEvent(event);
    }

    public void setChildrenLevelViewAnimation(ChildrenLevelViewAnimation animation) {
        childrenLevelViewAnimation = animation;
    }

    public void setData(HDChildrenModel newInfo) {
        // Only in debug builds, and only after a first model has been stored, the incoming model
        // is altered. A grow count not above the old one gains the old count plus 210 (old 50, new
        // 40 becomes 300), and an all-zero medal set becomes 1, 2, 3. Together these ensure the
        // animation path is taken.
        if (childrenInfo != null && AppConfig.debug) {
            if (newInfo.growcount <= childrenInfo.growcount) {
                newInfo.growcount += childrenInfo.growcount + 210;
            }

            if (newInfo.num_flower == 0 && newInfo.num_silver == 0 && newInfo.num_gold == 0) {
                newInfo.num_gold = 1;
                newInfo.num_silver = 2;
                newInfo.num_flower = 3;
            }
        }
        GyLog.d(TAG, "-------------------------setData() old:" + GsonHelper.toJson(childrenInfo));
        GyLog.d(TAG, "-------------------------setData() new:" + GsonHelper.toJson(newInfo));
        HDChildrenModel oldInfo = childrenInfo;
        childrenInfo = newInfo;

        if (childrenInfo != null) {
            // Animates only when there is a previous model and the count went up. The first model,
            // a drop or an equal count is drawn directly from flower_now and flower_full, and a
            // null model leaves the view as it was.
            if (oldInfo != null && childrenInfo.growcount > oldInfo.growcount) {
                showAnimation(oldInfo, childrenInfo);
            } else {
                setLevelInfo(childrenInfo.num_gold, childrenInfo.num_silver, childrenInfo.num_flower);
                setCurFlowProgress(childrenInfo.flower_now, childrenInfo.flower_full);
            }
        }
    }
}
