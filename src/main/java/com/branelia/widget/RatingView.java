/*
 * Draws a row of itemNum star bitmaps, where the first value stars use the selected image.
 * setDrawable must be called before the view is measured or drawn, since onMeasure and onDraw read
 * both bitmaps. When selectable is on, each touch x position maps to a star number, onClickIndex
 * updates value and the listener hears about the change.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingView extends View {

    private Bitmap starNormal;
    private Bitmap starSelected;
    private int itemNum;
    private int itemGap;
    private int value;
    private boolean selectable;
    
    private OnStarSelectedListener mOnStarSelectedListener;

    /**
     * All three constructors set the same defaults: five stars, no gap, not selectable and a value
     * of zero.
     */
    public RatingView(Context context) {
        super(context);
        itemGap = 0;
        selectable = false;
        itemNum = 5;
        value = 0;
        initView();
    }
    
    public RatingView(Context context,AttributeSet attrs){
    	super(context,attrs);
    	itemGap = 0;
        selectable = false;
        itemNum = 5;
        value = 0;
        initView();
    }
    
    public RatingView(Context context,AttributeSet attrs ,int defStyle){
    	super(context,attrs,defStyle);
    	itemGap = 0;
        selectable = false;
        itemNum = 5;
        value = 0;
        initView();
    }

    private void initView() {

    }

    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dipValue * scale + 0.5F);
    }

    private void onClickIndex(int index) {
        // Star numbers run from 1 to itemNum; anything else is ignored, and tapping the star
        // already equal to value changes nothing and sends no callback.
        if ((index > 0) && (index <= itemNum)) {
            // tapping the first star again while only it is selected clears the rating
            if ((value == 1) && (index == 1)) {
                value = 0;
                postInvalidate();
                if (mOnStarSelectedListener != null) {
                    mOnStarSelectedListener.onSelected(value);
                }
            } else if (value != index) {
                value = index;
                postInvalidate();
                if (mOnStarSelectedListener != null) {
                    mOnStarSelectedListener.onSelected(value);
                }
            }

        }
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        // Each slot is as wide as the wider bitmap plus the gap, so 40px stars with a 10px gap are
        // placed at left, left+50, left+100 and so on, each centered vertically.
        int itemWidth = Math.max(starNormal.getWidth(), starSelected.getWidth());
        int offset = itemWidth + itemGap;
        for (int i = 0; i < itemNum; i++) {
        	// Star i, counted from zero, is selected when value ≥ i+1, so a value of 3 fills the
        	// first three stars.
        	if ( value >= i+1 ) {
        		canvas.drawBitmap(starSelected, left, (getHeight() - starSelected.getHeight()) / 2, null);
        	} else {
        		canvas.drawBitmap(starNormal, left, (getHeight() - starNormal.getHeight()) / 2, null);
        	} 
        	left += offset;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly the taller bitmap plus vertical padding, while the
        // parent's width spec passes through unchanged.
        int height = MeasureSpec.makeMeasureSpec(
                Math.max(starNormal.getHeight(), starSelected.getHeight()) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (selectable) {
            float posX = event.getX();
            // Every touch event, including moves, goes through this mapping; startPos sits half a
            // gap past the left padding, and the slot width here uses only the normal bitmap.
            float startPos = getPaddingLeft() + itemGap / 2;
            int itemWidth = starNormal.getWidth() + itemGap;
            if (posX > startPos) {
                // This rounds up: with no padding, a 10px gap and 40px stars, startPos is 5 and
                // itemWidth is 50, so x=60 gives (55+49)/50 = 2, meaning star 2.
                int index = (int) ((posX - startPos + itemWidth - 1.f) / itemWidth);
                onClickIndex(index);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDrawable(int normalId, int highlightId) {
        starNormal = BitmapFactory.decodeResource(getResources(), normalId);
        starSelected = BitmapFactory.decodeResource(getResources(), highlightId);
        postInvalidate();
    }

    public void setItemGap(int gap) {
        // The gap is given in dp and stored in pixels.
        itemGap = dip2px(getContext(), gap);
    }

    public void setItemNum(int num) {
        itemNum = num;
    }

    public void setOnStarSelectedListener(OnStarSelectedListener mOnStarSelectedListener) {
        this.mOnStarSelectedListener = mOnStarSelectedListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Unlike a tap, this neither range-checks the value nor calls the listener.
     */
    public void setValue(int value) {
        this.value = value;
        postInvalidate();
    }
    
    public interface OnStarSelectedListener {
        public void onSelected(int value);
    }

}
