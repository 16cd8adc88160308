package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose letters are drawn with an outline of the stroke colour under the text colour.
 */
public class StrokeTextView extends TextView {

	private int strokeColor;

	public StrokeTextView(Context context) {
		super(context);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int textColor = getCurrentTextColor();
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		setTextColor(strokeColor);
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		setTextColor(textColor);
		super.onDraw(canvas);
	}
}
