/*
 * Draws a row of page dots, one per counted page, with the current index in the selected color.
 * Dot size and gap are held in dp and scaled by screen density in both onMeasure and onDraw, so
 * the measured width matches what is drawn.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GyPageIndexView extends View{

    private int mCurIndex, mCount;
    /**
     * Opaque gray ARGB colors; the selected dot is the darker one.
     */
    private int mNormalColor = 0xFF666666, mSelectColor = 0xFF333333;
    /**
     * Sizes in dp, converted to pixels wherever they are used.
     */
    private int mDotDiameter = 5, mGap = 5;
    private Paint mPaint = new Paint();
    private RectF mRectf = new RectF();

    public GyPageIndexView(Context context) {
        super(context);
        initData();
    }

    public GyPageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    private void initData() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mCount > 0){
            int diameter = (int) (mDotDiameter*getResources().getDisplayMetrics().density),
            gap = (int) (mGap*getResources().getDisplayMetrics().density);
            int left = 0;
            for(int i = 0; i < mCount; i++){
                // Each dot fills a diameter-sized square on the top edge; an index outside 0 to
                // count-1 highlights no dot.
                mRectf.set(left, 0, left + diameter, 0 + diameter);
                mPaint.setColor(i == mCurIndex ? mSelectColor : mNormalColor);
                canvas.drawRoundRect(mRectf, diameter, diameter, mPaint);
                left += diameter + gap;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int diameter = (int) (mDotDiameter*getResources().getDisplayMetrics().density),
                gap = (int) (mGap*getResources().getDisplayMetrics().density);

        // Overrides whatever size the parent allowed: with density 2 and three dots, 10 px dots
        // and 10 px gaps give 3*10 + 2*10 = 50 px wide and 10 px high.
        setMeasuredDimension(mCount > 0 ? mCount*diameter + (mCount - 1)*gap : 0, diameter);
    }

    public void setCount(int count) {
        // Only stores the count; it takes effect at the next measure and draw pass.
        this.mCount = count;
    }

    public void setCurrentIndex(int index) {
        this.mCurIndex = index;
        postInvalidate();
    }

    public void setDotDiameter(int dotDiameter) {
        mDotDiameter = dotDiameter;
    }

    public void setGap(int gap) {
        mGap = gap;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectColor(int selectColor) {
        mSelectColor = selectColor;
    }
}
