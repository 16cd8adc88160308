/*
 * Float rectangle with RectF-style edges plus a rotation angle and a scale factor. equals looks
 * only at left and top; MedalItemNew uses it to match its target points against the shared list.
 * Two places with the same corner but a different size count as equal.
 */
package com.branelia.widget.gamenew;

import android.graphics.Rect;
import android.graphics.RectF;

public class PlaceItemNew {

    public float left;

    public float top;

    public float right;

    public float bottom;

    public int rotate;//角度。
    public float scale = 1;//放大系数


    public static PlaceItemNew create(float l, float t, float r, float b) {
        PlaceItemNew rect = new PlaceItemNew();
        rect.left = l;
        rect.top = t;
        rect.right = r;
        rect.bottom = b;
        return rect;
    }

    /**
     * Copies all six fields, including rotate and scale. The four-value factory leaves rotate at 0
     * and scale at 1.
     */
    public static PlaceItemNew create(PlaceItemNew rectf) {
        PlaceItemNew rect = new PlaceItemNew();
        rect.left = rectf.left;
        rect.top = rectf.top;
        rect.right = rectf.right;
        rect.bottom = rectf.bottom;
        rect.rotate = rectf.rotate;
        rect.scale = rectf.scale;
        return rect;
    }

    public final float centerX() {
        return (left + right) * 0.5f;
    }

    public final float centerY() {
        return (top + bottom) * 0.5f;
    }

    public boolean contains(float x, float y) {
        // An empty or inverted rectangle contains nothing. Right and bottom are exclusive, so a
        // point on the right edge is outside.
        return left < right && top < bottom && x >= left && x < right && y >= top
                && y < bottom;
    }

    /**
     * Every edge of the given rectangle must lie within this one; shared edges count as inside.
     */
    public boolean contains(float l, float t, float r, float b) {
        return left < right && top < bottom && left <= l && top <= t
                && right >= r && bottom >= b;
    }

    public boolean contains(RectF rect) {
        return left < right && top < bottom && left <= rect.left && top <= rect.top
                && right >= rect.right && bottom >= rect.bottom;
    }

    public boolean contains(PlaceItemNew rect) {
        return left < right && top < bottom && left <= rect.left && top <= rect.top
                && right >= rect.right && bottom >= rect.bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            PlaceItemNew r = (PlaceItemNew) o;
            return r.left == left && r.top == top;
        }
        return false;
    }


    public final float height() {
        return bottom - top;
    }

    /**
     * Positive values move each side inward, negative ones outward: inset(5, 5) on 0, 0, 20, 20
     * gives 5, 5, 15, 15.
     */
    public void inset(float dx, float dy) {
        left += dx;
        top += dy;
        right -= dx;
        bottom -= dy;
    }

    public final boolean isEmpty() {
        return left >= right || top >= bottom;
    }

    public void offset(float dx, float dy) {
        left += dx;
        top += dy;
        right += dx;
        bottom += dy;
    }

    public void offsetTo(float newLeft, float newTop) {
        // right and bottom move before left and top are replaced, which keeps the size. For
        // example, left 10, right 30 and offsetTo(50, top) gives right 70, then left 50.
        right += newLeft - left;
        bottom += newTop - top;
        left = newLeft;
        top = newTop;
    }

    public void set(float l, float t, float r, float b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    public void set(Rect src) {
        left = src.left;
        top = src.top;
        right = src.right;
        bottom = src.bottom;
    }

    public void set(RectF src) {
        left = src.left;
        top = src.top;
        right = src.right;
        bottom = src.bottom;
    }

    public void setEmpty() {
        bottom = 0;
        top = 0;
        right = 0;
        left = 0;
    }

    public final float width() {
        return right - left;
    }
}
