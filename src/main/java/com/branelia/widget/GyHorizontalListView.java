/*
 * Intercepts a touch gesture from its children when the gesture's first clear movement is more
 * horizontal than vertical, and otherwise defers to the base list's interception. The direction is
 * decided once per gesture, after the finger has travelled past the px_3 dimension, and stays
 * fixed until the next ACTION_DOWN resets it.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

public class GyHorizontalListView extends HorizontalListViewSrc {
    private static final String TAG="GyHorizontalListView";
    private boolean needCheckDirection=true;
    /**
     * Where the current gesture went down; moves are measured against this point.
     */
    private float downX,downY;
    private boolean checkedDirection=false;
    private boolean interceptEvent=false;

    public GyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        GyLog.d(TAG,"dispatchTouchEvent:" + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        GyLog.d(TAG, "onInterceptTouchEvent:" + event.getAction());
        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY=event.getY();
            checkedDirection=false;
            interceptEvent=false;
            // Passing the down event to onTouchEvent lets the list track the gesture from its
            // start.
            onTouchEvent(event);
        }else if(event.getAction()==MotionEvent.ACTION_MOVE&&needCheckDirection){
            if(!checkedDirection) {
                float xSize = Math.abs(event.getX() - downX);
                float ySize = Math.abs(event.getY() - downY);
                GyLog.d(TAG, "deltaX:" + xSize + ", deltaY:" + ySize);
                // The sum of both distances is tested against the threshold; past it, dx 10 and dy
                // 4 decide horizontal, so every later event of the gesture is intercepted.
                if(xSize + ySize >getResources().getDimension(R.dimen.px_3)) {
                    checkedDirection=true;
                    if(xSize>ySize) {
                        interceptEvent=true;
                    }
                }
            }
        }
        GyLog.d(TAG, "interceptEvent:" + interceptEvent);
        if(needCheckDirection&&interceptEvent) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        GyLog.d(TAG,"onTouchEvent:" + ev.getAction());
        return super.onTouchEvent(ev);
    }
}
