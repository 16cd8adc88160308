/*
 * A plain View with the three standard constructors; onDraw only defers to View, so it draws only
 * what View itself draws, such as its background.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class PendantView extends View {
    public PendantView(Context context) {
        super(context);
    }

    public PendantView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PendantView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
