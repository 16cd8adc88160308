/*
 * Linear layout manager whose smooth scrolls run at a set speed. smoothScrollToPosition builds a
 * one-off LinearSmoothScroller that takes its speed from MILLISECONDS_PER_INCH and its direction
 * from this manager, then starts it toward the requested position.
 */
package com.branelia.widget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private Context contxt;
    /**
     * Package-visible, so it can be changed before a scroll starts; larger values make smooth
     * scrolling slower.
     */
    float MILLISECONDS_PER_INCH = 0.5f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.contxt = context;
    }

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel; with density 2.0 this gives 0.5 / 2 = 0.25 ms
                // per pixel, so a 1000 px scroll takes about 250 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroller's direction follows this
                // manager's orientation and reverse-layout setting.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
