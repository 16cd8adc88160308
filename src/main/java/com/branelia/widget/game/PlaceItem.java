/*
 * A float rectangle for where an item sits, with a scale, a rotation and a free text field. Its
 * geometry follows RectF. An empty rectangle, where left is not below right or top is not below
 * bottom, contains nothing, and moves change edges together.
 */
package com.branelia.widget.game;

import android.graphics.Rect;
import android.graphics.RectF;

public class PlaceItem {
    public float left, top, right, bottom;
    public float scale = 1.0f;
    public int rotate;
    public String extra;

    public static PlaceItem create(float l, float t, float r, float b) {
        PlaceItem pi = new PlaceItem();
        pi.left = l;
        pi.top = t;
        pi.right = r;
        pi.bottom = b;
        return pi;
    }

    /**
     * Copies the edges, rotate and scale; extra stays null in the copy.
     */
    public static PlaceItem create(PlaceItem pi) {
        PlaceItem rt = new PlaceItem();
        rt.left = pi.left;
        rt.top = pi.top;
        rt.right = pi.right;
        rt.bottom = pi.bottom;
        rt.rotate = pi.rotate;
        rt.scale = pi.scale;

        return rt;
    }

    public final float centerX() {
        return (this.left + this.right) * 0.5f;
    }

    public final float centerY() {
        return (this.top + this.bottom) * 0.5f;
    }

    /**
     * True when the given edges lie inside or on this rectangle's edges: 0,0,10,10 contains
     * 2,2,10,10 but not 2,2,11,10.
     */
    public boolean contains(float left, float top, float right, float bottom) {
        // check for empty first
        return this.left < this.right && this.top < this.bottom
                // now check for containment
                && this.left <= left && this.top <= top
                && this.right >= right && this.bottom >= bottom;
    }

    /**
     * Half-open test: the left and top edges count as inside but the right and bottom edges do
     * not, so 0,0,10,10 contains (0, 0) but not (10, 5).
     */
    public boolean contains(float x, float y) {
        return this.left < this.right && this.top < this.bottom        // check for empty first
                && x >= this.left && x < this.right && y >= this.top && y < this.bottom;
    }

    public boolean contains(RectF r) {
        // check for empty first
        return this.left < this.right && this.top < this.bottom
                // now check for containment
                && this.left <= r.left && this.top <= r.top
                && this.right >= r.right && this.bottom >= r.bottom;
    }

    public boolean contains(PlaceItem r) {
        // check for empty first
        return this.left < this.right && this.top < this.bottom
                // now check for containment
                && this.left <= r.left && this.top <= r.top
                && this.right >= r.right && this.bottom >= r.bottom;
    }

    public final float height() {
        return this.bottom - this.top;
    }

    /**
     * Positive values shrink the rectangle from both sides, so inset(2, 1) on 0,0,10,10 gives
     * 2,1,8,9. Negative values grow it.
     */
    public void inset(float dx, float dy) {
        left += dx;
        top += dy;
        right -= dx;
        bottom -= dy;
    }

    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    /**
     * Shifts every edge by the same amounts, so the size is unchanged.
     */
    public void offset(float dx, float dy) {
        left += dx;
        right += dx;
        top += dy;
        bottom += dy;
    }

    /**
     * Moves the top-left corner to (dx, dy) and keeps width and height: 10,10,30,20 after
     * offsetTo(0, 0) becomes 0,0,20,10.
     */
    public void offsetTo(float dx, float dy) {
        right += dx - left;
        bottom += dy - top;
        left = dx;
        top = dy;
    }

    public void set(float l, float t, float r, float b) {
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
    }

    public void set(Rect r) {
        this.left = r.left;
        this.top = r.top;
        this.right = r.right;
        this.bottom = r.bottom;
    }

    public void set(RectF r) {
        this.left = r.left;
        this.top = r.top;
        this.right = r.right;
        this.bottom = r.bottom;
    }

    public void setEmpty() {
        left = right = top = bottom = 0;
    }

    public final float width() {
        return this.right - this.left;
    }

}
