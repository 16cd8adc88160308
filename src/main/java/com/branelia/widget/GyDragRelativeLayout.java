/*
 * Keeps touches from reaching its children while the linked GyDragLayout is not closed: such
 * touches are intercepted and consumed, and lifting the finger closes it. setDragLayout has to be
 * called before the first touch, because both handlers read dragLayout directly.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GyDragRelativeLayout extends RelativeLayout {
    private GyDragLayout dragLayout;

    public GyDragRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GyDragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GyDragRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragLayout.getStatus() != GyDragLayout.Status.Close)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragLayout.getStatus() != GyDragLayout.Status.Close) {
            if (ev.getAction() == MotionEvent.ACTION_UP)
                dragLayout.close();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setDragLayout(GyDragLayout layout){
        dragLayout = layout;
    }
}
