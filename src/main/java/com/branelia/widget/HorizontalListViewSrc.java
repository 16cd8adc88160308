/*
 * Lays out every adapter item in one row, each measured and added up front with no recycling,
 * shifted left by offsetX. Scrolling changes offsetX and requests a new layout instead of
 * scrolling the view. Touches go to the children first and then to a GestureDetector: drags move
 * offsetX directly, while flings run a Scroller that computeScroll drains each frame. maxX, the
 * largest allowed offset, is recomputed at each layout. Any adapter change clears the children and
 * returns the offset to 0.
 */
package com.branelia.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list whose items stand side by side and scroll sideways: drags and flings move it, a tap on an
 * item reports that item to the OnItemClickListener.
 */
public class HorizontalListViewSrc extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private int offsetX;
	private int maxX;
	private final Scroller scroller;
	private final GestureDetector gesture;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListViewSrc(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A finger down stops a running fling.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, so the offset grows and the
				// content follows the finger.
				scrollToOffset(offsetX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because a leftward fling, with negative velocityX, must
				// increase the offset. The fling is bounded to 0..maxX.
				scroller.fling(offsetX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// The hit test uses x only. Index i equals the adapter position because every item
				// is added in adapter order.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
							&& getOnItemClickListener() != null) {
						getOnItemClickListener().onItemClick(HorizontalListViewSrc.this, child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	private void reset() {
		removeAllViewsInLayout();
		offsetX = 0;
		requestLayout();
	}

	private void scrollToOffset(int x) {
		// Clamped to the row: with maxX 300, x 350 gives 300 and x -20 gives 0.
		offsetX = Math.max(0, Math.min(x, maxX));
		requestLayout();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollToOffset(scroller.getCurrX());
			postInvalidateOnAnimation();
		}
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			// A child's left edge is relative to the current offset; adding offsetX turns it into
			// an offset from the row start.
			scrollToOffset(getChildAt(position).getLeft() + offsetX);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// Rebuilds only when the counts differ; after reset there are no children, so a non-empty
		// adapter is rebuilt.
		if (getChildCount() != adapter.getCount()) {
			removeAllViewsInLayout();
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				// AT_MOST keeps each child no wider or taller than the list itself.
				child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
						MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
			}
		}
		int x = -offsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// x + offsetX is the row's full width. Five items of 200 in a 600-wide list give maxX 400;
		// a row narrower than the list gives 0.
		maxX = Math.max(0, x + offsetX - getWidth());
	}

	@Override
	public int getFirstVisiblePosition() {
		for (int i = 0; i < getChildCount(); i++) {
			// Returns the first child whose right edge lies past the list's left edge.
			if (getChildAt(i).getRight() > 0) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event even when a child handled it, so a drag that starts on a
		// child still scrolls.
		return gesture.onTouchEvent(ev) || handled;
	}

	public boolean isToLeftEdge() {
		return offsetX <= 0;
	}

	public boolean isToRightEdge() {
		// True whenever the row fits in the list, since maxX is then 0.
		return offsetX >= maxX;
	}
}
