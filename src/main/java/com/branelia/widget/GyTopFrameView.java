/*
 * Draws a translucent black overlay across the whole view. When a source drawable has been taken
 * from another view, it is stretched to this view's size and drawn as a black silhouette at alpha
 * 145. Otherwise the view is filled with a plain color whose alpha byte 0x91 is the same 145.
 * setBackDrawable only stores the drawable, so the new one shows on the next redraw.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class GyTopFrameView extends View {
	
	/**
	 * Drawable borrowed from the view passed to setBackDrawable; it stays null until a view
	 * supplies one.
	 */
	private Drawable backDrawable;
	/**
	 * Reused on every draw to avoid allocating bounds each frame.
	 */
	private Rect rect = new Rect();
	
	public GyTopFrameView(Context context) {
		super(context);
		init();
	}
	
	public GyTopFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public GyTopFrameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(backDrawable != null) {
			rect.left = 0;
			rect.top = 0;
			rect.right = rect.left + getWidth();
			rect.bottom = rect.top + getHeight();
			backDrawable.setBounds(rect);
			// SRC_IN keeps the drawable's shape and transparency but replaces every color with
			// black, so only its outline shows as a shadow.
			backDrawable.setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);
			backDrawable.setAlpha(145);
			backDrawable.draw(canvas);
			// Resets the filter and full alpha, since the drawable still belongs to the source
			// view and would otherwise stay black there too.
			backDrawable.clearColorFilter();
			backDrawable.setAlpha(255);
		} else {
			canvas.drawColor(0x91000000);
		}
	}
	
	/**
	 * Prefers an ImageView's content drawable and falls back to the view's background. A null view
	 * leaves the previous drawable in place.
	 */
	public void setBackDrawable(View back){
		if(back != null) {
			this.backDrawable = null;
			if(back instanceof ImageView) {
				this.backDrawable = ((ImageView)back).getDrawable();
			}
			if(this.backDrawable == null) {
				this.backDrawable = back.getBackground();
			}
		}
	}
}
