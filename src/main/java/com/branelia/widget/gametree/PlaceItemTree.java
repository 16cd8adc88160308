/*
 * Float rectangle modelled on RectF, plus a rotation in degrees and a scale, used for the stage,
 * for tray slots and for target points that carry only left and top.
 */
package com.branelia.widget.gametree;

import android.graphics.Rect;
import android.graphics.RectF;

public class PlaceItemTree
{
	public float left, top, right, bottom;
	/**
	 * Leaves rotate at 0 and scale at 1.
	 */
	public static PlaceItemTree create(float l,float t,float r,float b){
		PlaceItemTree rect= new PlaceItemTree();
		rect.left = l;
		rect.top = t;
		rect.right = r;
		rect.bottom = b;
		
		return rect;
	}
	
	/**
	 * Also copies rotate and scale; other must not be null.
	 */
	public static PlaceItemTree create(PlaceItemTree other){
		PlaceItemTree rect= new PlaceItemTree();
		rect.left = other.left;
		rect.top = other.top;
		rect.right = other.right;
		rect.bottom = other.bottom;
		rect.rotate = other.rotate;
		rect.scale = other.scale;
		
		return rect;
	}
	public int rotate;	// 旋转角度
	/**
	 * createStagePlace stores the design-to-screen factor here.
	 */
	public float scale = 1;	// 缩放比例
	
	/**
	 * Only left and top are compared, so rects sharing a top-left corner are equal whatever their
	 * size; a non-null object of another type throws ClassCastException.
	 */
	public boolean equals(Object other) {
		if(other==null){
			return false;
		}
		
		PlaceItemTree rect = (PlaceItemTree)other;
		if(rect.left == left && rect.top==top)
			return true;
		
		return false;
	}
	
	/**
	 * copy of Rect 
	 */
	public final float centerX() {
        return (left + right) * 0.5f;
    }

	public final float centerY() {
        return (top + bottom) * 0.5f;
    }
	
	/**
	 * An empty rect contains nothing, and the right and bottom edges are excluded, so a point
	 * lying exactly on them is outside.
	 */
	public boolean contains(float x, float y) {
        return left < right && top < bottom  // check for empty first
                && x >= left && x < right && y >= top && y < bottom;
    }
	public boolean contains(float l, float t, float r, float b) {
        return left < right && top < bottom  // check for empty first
                && left <= l && top <= t && right >= r && bottom >= b;
    }
	public boolean contains(RectF r) {
		return left < right && top < bottom  // check for empty first
                && left <= r.left && top <= r.top && right >= r.right && bottom >= r.bottom;
	}
	public boolean contains(PlaceItemTree rect) {
        return left < right && top < bottom  // check for empty first
                && left <= rect.left && top <= rect.top && right >= rect.right && bottom >= rect.bottom;
	}
	
	public final float height(){
		return bottom-top;
	}
	
	public final float width(){
		return right-left;
	}

	/**
	 * Positive values shrink the rect on every side.
	 */
	public void inset(float dx, float dy) {
        left += dx;
        top += dy;
        right -= dx;
        bottom -= dy;
    }

	public final boolean isEmpty(){
		return left >= right || top >= bottom;
	}
	
    public void offset(float dx, float dy) {
        left += dx;
        top += dy;
        right += dx;
        bottom += dy;
    }

	/**
	 * Keeps width and height: right and bottom must be shifted before left and top are
	 * overwritten.
	 */
	public void offsetTo(float newLeft, float newTop) {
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
        bottom = top = right = left = 0;
    }


}
