/*
 * A ViewPager that decides early whether a gesture is horizontal and, if so, takes the touch
 * stream away from its children. A down event records the start point and resets the decision. The
 * first move whose combined travel passes a small threshold fixes the direction for the rest of
 * the gesture. It also forwards size changes to an optional listener.
 */
package com.branelia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

public class GyViewPager extends ViewPager {

	private static final String TAG = "GyViewPager";
	private static final boolean DEBUG = false;
	/**
	 * Start point of the current gesture, recorded on each down event.
	 */
	private float downX, downY;
	private boolean needCheckDirection = true;
	/**
	 * Set once the direction of the current gesture has been decided, so later moves skip the
	 * check.
	 */
	private boolean checkedDirection = false;
	/**
	 * True when the decided direction is horizontal, which makes every later event of the gesture
	 * go to the pager.
	 */
	private boolean interceptEvent = false;
	public GyViewPager(Context context) {
		super(context);
	}

	public GyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			checkedDirection = false;
			interceptEvent = false;
			// Also hands the down event to onTouchEvent, so the pager's own touch handling sees
			// where the gesture began even if it takes over later.
			onTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && needCheckDirection && !checkedDirection) {
			float deltaX = Math.abs(ev.getX() - downX);
			float deltaY = Math.abs(ev.getY() - downY);
			GyLog.d(TAG, "deltaX:" + deltaX + ", deltaY:" + deltaY);
			// Uses the sum of both deltas as the distance. With a threshold of 3 and deltas of 4
			// and 1, the sum 5 passes, and since 4 > 1 the pager intercepts. With deltas of 1 and
			// 4 the direction is still fixed, but interception is left to ViewPager.
			if (deltaX + deltaY > getResources().getDimension(R.dimen.px_3)) {
				checkedDirection = true;
				if (deltaX > deltaY) { //横向拖动
					interceptEvent = true;
				}
			}
		}
		if (interceptEvent && needCheckDirection) {
			return true;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Called after the pager has applied its new size, so the listener sees the final
		// dimensions.
		if (mSizeChangeListener != null) {
			mSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	private SizeChangeListener mSizeChangeListener;

	public interface SizeChangeListener {
		public void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	public void setSizeChangeListener(SizeChangeListener mSizeChangeListener) {
		this.mSizeChangeListener = mSizeChangeListener;
	}

}
