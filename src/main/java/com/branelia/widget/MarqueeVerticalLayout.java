/*
 * Holds a list of TextViews and a scroll duration value of 1000 for vertically scrolling items.
 * Each of the three constructors calls init, which stores the context and creates the empty item
 * list.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class MarqueeVerticalLayout extends ViewGroup {

	private Context mContext;

	private long scrollDuration = 1000;

	private ArrayList<TextView> itemViews;

	public MarqueeVerticalLayout(Context context) {
		super(context);

		init(context);
	}

	public MarqueeVerticalLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public MarqueeVerticalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context);
	}

	private void init(Context context) {
		mContext = context;

		itemViews = new ArrayList<TextView>();
	}

	/**
	 * Called by the framework with the bounds given to this group.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}
}
