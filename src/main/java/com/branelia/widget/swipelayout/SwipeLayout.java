/*
 * Child order matters: the last child is the sliding surface, and every earlier child belongs to
 * the bottom, whose widest member sets how far the surface can slide. onInterceptTouchEvent
 * follows a gesture from ACTION_DOWN and claims it once a horizontal move beats both the touch
 * slop and the vertical travel. onTouchEvent then moves the surface only through translationX,
 * clamped to [-bottomWidth, 0], and snaps it when the finger lifts. Being open is just a negative
 * translation, so open, close and isOpen all read or write the same value.
 */
package com.branelia.widget.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose top (last) child slides left under a horizontal drag to show the children beneath
 * it (the row's actions); it stays open when dragged past half the bottom's width, else closes.
 */
public class SwipeLayout extends FrameLayout {

    private float downX;
    private float downY;
    /**
     * The surface's translation at ACTION_DOWN, so a drag on a row that is already open continues
     * from its open offset rather than from 0.
     */
    private float startOffset;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int bottomWidth() {
        int w = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            w = Math.max(w, getChildAt(i).getWidth());
        }
        return w;
    }

    public boolean isOpen() {
        View s = surface();
        return s != null && s.getTranslationX() < 0;
    }

    public void open() {
        View s = surface();
        if (s != null) {
            s.setTranslationX(-bottomWidth());
        }
    }

    public void close() {
        View s = surface();
        if (s != null) {
            s.setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                View s = surface();
                startOffset = s == null ? 0 : s.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The horizontal move must beat both the slop and the vertical travel. For
                // example, with slop 16, dx 20 and dy 5 start a drag, while dx 20 and dy 30 leave
                // the gesture to the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps the parent, such as a scrolling list, from taking the rest of this
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View s = surface();
        if (s == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the rest of the event stream when a down reaches this view directly,
                // because no child handled it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down position. With bottomWidth 200 and
                // startOffset -200, a 50 px move to the right gives -150, which is then clamped to
                // [-200, 0].
                float offset = startOffset + ev.getX() - downX;
                s.setTranslationX(Math.max(-bottomWidth(), Math.min(0, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps at the halfway point. With a bottom width of 200, a surface at -101 opens
                // fully to -200, and one at -100 closes to 0.
                if (-s.getTranslationX() > bottomWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
