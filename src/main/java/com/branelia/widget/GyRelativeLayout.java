/*
 * RelativeLayout that logs each size change and passes it on to one optional listener.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyrerex.lib.utils.GyLog;

public class GyRelativeLayout extends RelativeLayout {
    public GyRelativeLayout(Context context) {
        super(context);
    }

    public GyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the callbacks.
     */
    private OnSizeChangeListener onSizeChangeListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The super call runs first, so the layout's own handling is finished before the listener
        // is told.
        super.onSizeChanged(w, h, oldw, oldh);
        GyLog.d("GyRelativeLayout onSizeChanged(h:" + h + ", oldh:" + oldh + ")");
        if(onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChanged(w,h,oldw,oldh);
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }

    /**
     * Receives the new and old width and height in pixels, as given to onSizeChanged.
     */
    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
