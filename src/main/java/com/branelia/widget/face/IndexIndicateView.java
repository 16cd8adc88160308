/*
 * Draws count dots in a row in onDraw, using the state that updateState stores before it requests
 * a redraw; nothing is drawn until count is positive.
 */
package com.branelia.widget.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under the face keyboard: one dot per page, the current one filled darker, centred in
 * the given width.
 */
public class IndexIndicateView extends View {
    private int count;
    private int current;
    private int totalWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexIndicateView(Context context) {
        super(context);
    }

    public IndexIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateState(int count, int current, int width) {
        this.count = count;
        this.current = current;
        this.totalWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // The radius is half the view's height, capped at 6 dp, and falls back to 6 px before a
        // height is known. For example, height 40 at density 2 gives min(20, 12) = 12, and the
        // dots are then 36 apart.
        float radius = getHeight() > 0 ? Math.min(getHeight() / 2f, 6 * getResources().getDisplayMetrics().density) : 6;
        float gap = radius * 3;
        // A width of zero or less from updateState means the view's own width is used; otherwise
        // the smaller of the two is used.
        float width = totalWidth > 0 ? Math.min(totalWidth, getWidth()) : getWidth();
        // This centres the dot centres, not their edges. For example, 3 dots with gap 36 in width
        // 300 start at (300 - 72) / 2 = 114 and end at 186.
        float start = (width - gap * (count - 1)) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFF888888 : 0xFFDDDDDD);
            canvas.drawCircle(start + gap * i, cy, radius, paint);
        }
    }
}
