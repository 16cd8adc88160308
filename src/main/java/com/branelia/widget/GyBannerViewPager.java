/*
 * Draws a row of page-indicator dots over a ViewPager and can turn pages automatically.
 * startScroll schedules a java.util.Timer whose background task posts periodicTic to the Handler,
 * which moves to the next page or wraps to page 0. stopScroll cancels both the timer and its task,
 * and it is also called when the view is detached. dispatchDraw paints the dots after the pages
 * and highlights the current page, and the setCurrentItem overrides request a redraw so the
 * highlight follows page changes.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.branelia.library.AdvertPagerAdapter;
import com.belbebex.guaeng.R;

import java.util.Timer;
import java.util.TimerTask;

public class GyBannerViewPager extends ViewPager {

    /**
     * Delay in milliseconds before the first automatic page turn and between later turns.
     */
    private static final long PERIOD = 3000;
    private Timer timer;
    private TimerTask timerTask;

    private int mNormalColor = 0xff666666;
    private int mSelectColor = 0xff333333;
    /**
     * Dot size and spacing in pixels, read from the dimension resource during construction; the
     * setters replace them without redrawing, so changes show at the next draw.
     */
    private int mDotDiameter = (int) getResources().getDimension(
            R.dimen.px_5);
    private int mGap = (int) getResources().getDimension(R.dimen.px_5);
    private Paint mPaint = new Paint();
    private RectF mRectf = new RectF();

    public GyBannerViewPager(Context context) {
        super(context);
    }

    public GyBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startTimer() {
        // Stopping first keeps repeated start calls from leaving an earlier timer still firing.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread never touches the view itself; paging runs through the Handler
                // on the thread that created it.
                handler.post(periodicTic);
            }
        };
        timer.schedule(timerTask, PERIOD, PERIOD);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    Handler handler = new Handler();

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PagerAdapter adapter = getAdapter();
        int count = 0;
        if (adapter instanceof AdvertPagerAdapter) {
            count = adapter != null ? ((AdvertPagerAdapter) adapter)
                    .getAdvertCount() : 0;
        } else {
            count = adapter != null ? adapter.getCount() : 0;
        }
        int index = getCurrentItem();
        if (count > 0) {
            // The adapter can report more pages than adverts, so the page is folded onto a dot;
            // with 3 adverts, page 7 lights dot 1.
            if (index >= count) {
                index = index % count;
            }

            float scale = getResources().getDisplayMetrics().density;
            int dotDiameter = mDotDiameter;
            int gap = mGap;
            int bottom = (int) (18f * scale);

            // The scroll offset is added because the canvas follows the pager's scrolled content,
            // and without it the dots would slide away with the pages. For example, 3 dots of 5 px
            // with 5 px gaps span 25 px, so the first dot starts 12 px left of the middle.
            int left = getScrollX() + getWidth() / 2
                    - (dotDiameter * count + (count - 1) * gap) / 2;
            int top = getScrollY() + getHeight() - getPaddingBottom()
                    - dotDiameter - (int) (5f * scale);
            for (int i = 0; i < count; i++) {
                mRectf.set(left, top, left + dotDiameter, top + dotDiameter);
                mPaint.setColor(index == i ? mSelectColor : mNormalColor);
                // Corner radii equal to the diameter round each dot fully.
                canvas.drawRoundRect(mRectf, dotDiameter, dotDiameter, mPaint);
                left += dotDiameter + gap;
            }
        }
    }

    Runnable periodicTic = new Runnable() {
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null) {
                int index = getCurrentItem();
                // On the last page the next tick goes back to the first page instead of stopping.
                if (index == adapter.getCount() - 1) {
                    setCurrentItem(0, true);
                } else {
                    setCurrentItem(index + 1, true);
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Redraws so the dot highlight matches the new page.
        postInvalidate();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        postInvalidate();
    }

    public void setNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    public void setSelectColor(int mSelectColor) {
        this.mSelectColor = mSelectColor;
    }

    public void setDotDiameter(int mDotDiameter) {
        this.mDotDiameter = mDotDiameter;
    }

    public void setDotGap(int mGap) {
        this.mGap = mGap;
    }

    public void startScroll() {
        startTimer();
    }

    public void stopScroll() {
        stopTimer();
    }
}
