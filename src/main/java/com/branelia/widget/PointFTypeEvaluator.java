/*
 * Interpolates PointF values along a quadratic Bezier curve for animators, bending toward a fixed
 * control point given at construction.
 */
package com.branelia.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

    /**
     * The same object is reused for every result, so each evaluate overwrites the point returned
     * by the previous call. A caller that keeps a value must copy it.
     */
    PointF mPointF = new PointF();
    PointF control;


    public PointFTypeEvaluator(PointF control) {
        this.control = control;
    }
    private PointF getBezierPoint(PointF point0, PointF point2,
                                  PointF control, float fraction) {
        // Computes (1-t)²·P0 + 2t(1-t)·C + t²·P2 on each axis. With P0 (0,0), C (50,100), P2
        // (100,0) and t 0.5, x is 0 + 25 + 25 = 50 and y is 0 + 50 + 0 = 50.
        mPointF.x = (1 - fraction) * (1 - fraction) * point0.x + 2 * fraction
                * (1 - fraction) * control.x + fraction * fraction * point2.x;
        mPointF.y = (1 - fraction) * (1 - fraction) * point0.y + 2 * fraction
                * (1 - fraction) * control.y + fraction * fraction * point2.y;
        return mPointF;
    }

    @Override
    public PointF evaluate(float v, PointF startValue, PointF endValue) {
        // The animator's fraction v is used as t, so v 0 returns the start point and v 1 returns
        // the end point.
        return getBezierPoint(startValue, endValue, control, v);
    }
}
