/*
 * A GridView that measures to its full content height instead of a bounded one, so every row is
 * laid out at once.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AllShowGridView extends GridView {
	public AllShowGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AllShowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AllShowGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec holds its size in 30 bits, so MAX_VALUE >> 2 is the largest size it can
		// carry. With AT_MOST the grid grows to fit all rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
