package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The side-by-side list the pull-to-refresh wrapper and the screens hold.
 */
public class HorizontalListView extends HorizontalListViewSrc {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The given list has reached its right end.
	 */
	public boolean isLastItemVisible(HorizontalListView lv) {
		return lv.isToRightEdge();
	}
}
