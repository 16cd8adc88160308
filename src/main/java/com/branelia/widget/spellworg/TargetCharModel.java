package com.branelia.widget.spellworg;

import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Float rectangle with the same operations as RectF, plus the slot view and the letter it expects.
 */
public class TargetCharModel {
	public float left;
    public float top;
    public float right;
    public float bottom;
    public ImageView targetView;
    public char targetChar;
    public boolean isFinsh;
    
	public static TargetCharModel create(float left, float top, float right, float bottom) {
		TargetCharModel targetCharModel = new TargetCharModel();
		targetCharModel.left = left;
		targetCharModel.top = top;
		targetCharModel.right = right;
		targetCharModel.bottom = bottom;
		return targetCharModel;
	}
	/**
	 * The view's bounds are copied once. Later layout changes to the view are not reflected here.
	 */
	public static TargetCharModel create(ImageView view,char c) {
		TargetCharModel targetCharModel = new TargetCharModel();
		targetCharModel.left = view.getLeft();
		targetCharModel.top = view.getTop();
		targetCharModel.right = view.getRight();
		targetCharModel.bottom = view.getBottom();
		targetCharModel.targetView = view;
		targetCharModel.targetChar = c;
		return targetCharModel;
	}
	public final float centerX() {
        // Example: left 10 and right 110 give 60.
        return (left + right) * 0.5f;
    }

    /**
     * @return The vertical center of the rectangle. The result is not rounded or
     *         truncated.
     */
    public final float centerY() {
        return (top + bottom) * 0.5f;
    }

    /**
     * @return true if the rectangle is empty (left >= right or top >= bottom)
     */
    public final boolean isEmpty() {
        return left >= right || top >= bottom;
    }

    /**
     * @return the rectangle's width. This does not check for a valid rectangle
     *         (i.e. left <= right) so the result may be negative.
     */
    public final float width() {
        return right - left;
    }

    /**
     * @return the rectangle's height. This does not check for a valid rectangle
     *         (i.e. top <= bottom) so the result may be negative.
     */
    public final float height() {
        return bottom - top;
    }

	public boolean contains(float x, float y) {
		// Half-open: the left and top edges count, the right and bottom do not. For (0,0,100,100),
		// (0,0) is inside and (100,50) is not.
		return left < right && top < bottom  // check for empty first
				&& x >= left && x < right && y >= top && y < bottom;
	}

	/**
	 * Returns true iff the 4 specified sides of a rectangle are inside or equal
	 * to this rectangle. i.e. is this rectangle a superset of the specified
	 * rectangle. An empty rectangle never contains another rectangle.
	 *
	 * @param left The left side of the rectangle being tested for containment
	 * @param top The top of the rectangle being tested for containment
	 * @param right The right side of the rectangle being tested for containment
	 * @param bottom The bottom of the rectangle being tested for containment
	 * @return true iff the the 4 specified sides of a rectangle are inside or
	 *         equal to this rectangle
	 */
	public boolean contains(float left, float top, float right, float bottom) {
	    // Edges are inclusive here, so a rectangle contains itself.
	    return this.left < this.right && this.top < this.bottom
	            && this.left <= left && this.top <= top
	            && this.right >= right && this.bottom >= bottom;
	}
	
	public boolean contains(TargetCharModel r) {
        return left < right && top < bottom
                && left <= r.left && top <= r.top && right >= r.right && bottom >= r.bottom;
    }

	
    public boolean contains(RectF r) {
        return left < right && top < bottom
                && left <= r.left && top <= r.top && right >= r.right && bottom >= r.bottom;
	}
	
    /**
     * Positive values shrink the rectangle on every side and negative values grow it. Example:
     * inset(10,5) on (0,0,100,50) gives (10,5,90,45). A large inset can leave it empty.
     */
    public void inset(float dx, float dy) {
        left += dx;
        top += dy;
        right -= dx;
        bottom -= dy;
    }
    /**
     * Set the rectangle to (0,0,0,0)
     */
    public void setEmpty() {
        // After this, isEmpty() returns true.
        bottom = 0;
        top = 0;
        right = 0;
        left = 0;
    }

    /**
     * Offset the rectangle by adding dx to its left and right coordinates, and
     * adding dy to its top and bottom coordinates.
     *
     * @param dx The amount to add to the rectangle's left and right coordinates
     * @param dy The amount to add to the rectangle's top and bottom coordinates
     */
    public void offset(float dx, float dy) {
        left += dx;
		top += dy;
        right += dx;
        bottom += dy;
    }
    /**
     * Set the rectangle's coordinates to the specified values. Note: no range
     * checking is performed, so it is up to the caller to ensure that
     * left <= right and top <= bottom.
     *
     * @param left The X coordinate of the left side of the rectagle
     * @param top The Y coordinate of the top of the rectangle
     * @param right The X coordinate of the right side of the rectagle
     * @param bottom The Y coordinate of the bottom of the rectangle
     */
	public void set(float left, float top, float right, float bottom) {
	       this.left = left;
	       this.top = top;
	       this.right = right;
	       this.bottom = bottom;
	  }
	
	
	public void set(RectF src) {
        this.left = src.left;
        this.top = src.top;
        this.right = src.right;
        this.bottom = src.bottom;
    }

	
	/**
	 * Integer sides are widened to float.
	 */
	public void set(Rect src) {
        this.left = src.left;
        this.top = src.top;
        this.right = src.right;
        this.bottom = src.bottom;
    }
	
	
	/**
     * Offset the rectangle to a specific (left, top) position, keeping its
     * width and height the same.
     *
     * @param newLeft The new "left" coordinate for the rectangle
     * @param newTop The new "top" coordinate for the rectangle
     */
	public void offsetTo(float newLeft, float newTop) {
        // right and bottom are shifted before left and top are overwritten, because the old left
        // and top are needed. Example: (10,20,110,70) moved to (0,0) gives (0,0,100,50).
        right += newLeft - left;
        bottom += newTop - top;
        left = newLeft;
        top = newTop;
    }
	
	
	
	
}
