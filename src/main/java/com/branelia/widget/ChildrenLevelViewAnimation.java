/*
 * Draws the medal-award effect: a shine image turning slowly about the view's centre, the medal
 * image appearing after one second, and 60 star images flying outward while spinning. init loads
 * the star and shine bitmaps on a background thread, and the centre comes from the measured size
 * on window focus. startAnimation loads the medal, records the start time, builds the stars and
 * runs a ValueAnimator whose updates move them, while a 100 ms refresh loop redraws as long as the
 * view is visible. onDraw renders everything from that shared state.
 */
package com.branelia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.branelia.util.ScaleUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;
import java.util.Random;

/**
 * 获得勋章动画：旋转的光芒、勋章和四散的星星。
 */
public class ChildrenLevelViewAnimation extends View {
    static final int[] starIds = new int[] { R.drawable.honor_star1, R.drawable.honor_star2, R.drawable.honor_star3,
            R.drawable.honor_star4, R.drawable.honor_star5, R.drawable.honor_star6, R.drawable.honor_star7,
            R.drawable.honor_star8, R.drawable.honor_star9, R.drawable.honor_star10 };

    Bitmap[] bitmaps;

    /**
     * One star starts at the centre and moves and turns at constant rates; its position and angle
     * are recomputed from elapsed time, not accumulated.
     */
    class HonorStar {
        // 源坐标
        int srcX;
        int srcY;

        // 当前坐标
        int curX;
        int curY;

        // 匀速直线运动速度
        int speedX;
        int speedY;

        Bitmap bitmap;

        // 转角
        int srcRotate;
        int speedRotate;
        int rotate;
    }

    private ArrayList<HonorStar> stars = new ArrayList<HonorStar>();

    private Bitmap honorImg;
    Bitmap honorShine;

    private int centerX;
    private int centerY;

    private long startTime;
    int duration;

    private ValueAnimator valueAnimator;
    /**
     * Redraws every 100 ms while the view is visible, rescheduling itself each time. Once the view
     * is hidden the loop stops until the next startAnimation posts it again.
     */
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            if (getVisibility() == View.VISIBLE) {
                postInvalidate();
                handler.postDelayed(refreshTask, 100);
            }
        }
    };

    Handler handler = new Handler();
    private int resId;

    public ChildrenLevelViewAnimation(Context context) {
        super(context);
        init();
    }

    public ChildrenLevelViewAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ChildrenLevelViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();

    /**
     * Draws the bitmap centred on (curX, curY), scaled by ScaleUtils.getMaxScale() and rotated
     * about that point. For example, a 100x100 bitmap at scale 1.5 spans curX-75 to curX+75. Null
     * or recycled bitmaps, such as images not yet loaded, are skipped.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, int curX, int curY, int rotate) {
        if (bitmap != null && !bitmap.isRecycled()) {
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            int w = (int) (bitmap.getWidth() * ScaleUtils.getMaxScale()) / 2;
            int h = (int) (bitmap.getHeight() * ScaleUtils.getMaxScale()) / 2;
            dstRect.set(curX - w, curY - h, curX + w, curY + h);

            canvas.save();
            canvas.rotate(rotate, curX, curY);
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            canvas.restore();
        }
    }

    private void generateStars() {
        stars.clear();

        int wx = (int) getResources().getDimension(R.dimen.px_300);
        int starNum = 60;// 星星个数

        Random random = new Random();
        for (int i = 0; i < starNum; i++) {
            // Scale ranges from 1.0 to 4.4 in 0.1 steps and sets both speed (centerX times scale,
            // in px/s) and spin (360 times scale, in deg/s). For example, centerX 200 with scale
            // 2.0 gives 400 px/s and 720 deg/s.
            float scale =  (10 + random.nextInt(35)) / 10.0f;
            float distance = centerX * scale;
            
            HonorStar star = new HonorStar();

            // Picks from the array filled by the loader thread started in init.
            star.bitmap = bitmaps[random.nextInt(bitmaps.length)];
            star.srcX = centerX;
            star.srcY = centerY;
            // Star i gets the value i*6, and the sine and cosine of that value split its speed
            // into x and y parts.
            int angle = i * 6;

            star.srcRotate = random.nextInt(360);
            star.speedX = (int) (distance * Math.sin(angle));
            star.speedY = (int) (distance * Math.cos(angle));

            star.speedRotate = (int) (360 * scale);

            star.curX = star.srcX;
            star.curY = star.srcY;
            star.rotate = star.srcRotate;

            stars.add(star);
        }
    }

    private void init() {
        new Thread() {

            @Override
            public void run() {
                bitmaps = new Bitmap[starIds.length];
                for (int i = 0; i < starIds.length; i++) {
                    bitmaps[i] = ImageProxy.loadImageSync("drawable://" + starIds[i]);
                }

                honorShine = ImageProxy.loadImageSync("drawable://" + R.drawable.honor_shine);
            }
        }.start();
    }

    private int lastms = -1;

    final void updateStar(int time) {
        // Updates at most once per 20 ms of animation time; with lastms at -1, the first update
        // happens once time reaches 20.
        if (time - lastms > 20) {
            lastms = time;

            for (HonorStar star : stars) {
                // Position is linear in time: a speedX of 400 at 1500 ms puts the star 600 px from
                // its source.
                star.curX = star.srcX + star.speedX * time / 1000;
                star.curY = star.srcY + star.speedY * time / 1000;
                star.rotate = star.srcRotate + star.speedRotate * time / 1000;
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long timeMillis = SystemClock.uptimeMillis();
        if (startTime > 0 && timeMillis > startTime) {
            // Nothing is drawn until startAnimation sets startTime. After that the shine turns 30
            // degrees per second, e.g. it is at 75 degrees 2500 ms after the start.
            int rotate = (int) (30 * (timeMillis - startTime) / 1000);
            drawBitmap(canvas, honorShine, centerX, centerY, rotate);

            // 1000毫秒后再绘制勋章
            if (timeMillis - startTime > 1000) {
                drawBitmap(canvas, honorImg, centerX, centerY, 0);
            }

            for (HonorStar star : stars) {
                drawBitmap(canvas, star.bitmap, star.curX, star.curY, star.rotate);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // The centre is recomputed on focus gain only while it is still not positive, so it
            // stays fixed once it has been taken.
            if (centerX <= 0) {
                centerX = getMeasuredWidth() / 2;
                centerY = getMeasuredHeight() / 2;
            }
        }
    }

    /**
     * 启动动画
     */
    public void startAnimation(int resId, int duration) {
        this.resId = resId;
        honorImg = ImageProxy.loadImageSync("drawable://" + resId);
        startTime = SystemClock.uptimeMillis();

        this.duration = duration;

        generateStars();
        // Cancels any running animation before the new one starts, so only the newest one moves
        // the stars.
        if(valueAnimator != null)
        {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateStar((int) (ChildrenLevelViewAnimation.this.duration * animation.getAnimatedFraction()));
            }
        });

        valueAnimator.setDuration(duration);
        // Resetting lastms here lets the new run's updates pass the 20 ms check in updateStar from
        // the start.
        lastms = -1;
        valueAnimator.start();
        handler.postDelayed(refreshTask, 100);
    }
}
