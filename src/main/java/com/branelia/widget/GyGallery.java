/*
 * Makes a Gallery move one item per fling by turning the fling into a single left or right key
 * press. It also takes a touch gesture away from its children once the finger has moved more than
 * 20 pixels sideways.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GyGallery extends Gallery {

    public GyGallery(Context context) {
        super(context);
        init();
    }

    public GyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    /**
     * X position of the last ACTION_DOWN; move events measure their distance from it, not from the
     * previous move.
     */
    float mLastMotionX = 0;

    /**
     * True when the finger moved right, which maps to the left key and so to the previous item.
     */
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    /**
     * 将快速滑动转换为一次左右方向键翻页
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        onKeyDown(isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
                : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        boolean  intercept = false;
        switch (action) {
            case MotionEvent.ACTION_MOVE:// 按下并且移动的事件直接停止事件向下传递
                int size=(int)Math.abs(x-mLastMotionX);
                if (size > 20){
                    intercept=true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
            {
                mLastMotionX = x;
                // Feeding the down event to the gallery's own handler lets it start tracking the
                // gesture before it intercepts.
                onTouchEvent(ev);
            }
                break;
            case MotionEvent.ACTION_CANCEL:
                intercept=false;
                break;
        }
        return intercept;
    }
}
