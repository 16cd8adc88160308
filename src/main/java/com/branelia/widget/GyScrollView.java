/*
 * ScrollView that passes each change of its own size to one optional listener, set or cleared with
 * setSizeChangeListener.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GyScrollView extends ScrollView{

    public GyScrollView(Context context) {
        super(context);
    }

    public GyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SizeChangeListener mSizeChangeListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nothing is reported while no listener is set; sizes are in pixels, new values before
        // old.
        if(mSizeChangeListener != null){
            mSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.mSizeChangeListener = sizeChangeListener;
    }

    public interface SizeChangeListener{
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
