// Stand-in for the Android-PullToRefresh library's PullToRefreshBase (com.handmark.pulltorefresh),
// which no registry here serves. It holds the refreshable view and turns a drag past its start or
// end edge into a refresh: the registered listener is called, and onRefreshComplete() ends it.
// setRefreshing() starts a refresh from code. No loading header is drawn; while dragging, the
// content follows the finger and springs back on release.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum Orientation { VERTICAL, HORIZONTAL }

    public enum AnimationStyle { ROTATE, FLIP }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    static final float FRICTION = 2.0f;

    private T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private float mInitialMotionX, mInitialMotionY, mLastMotionX, mLastMotionY;
    private int mTouchSlop;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    /**
     * The animation style is ignored in this stub; the library uses it to pick the look of its
     * loading layout.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    /**
     * Layout attributes reach only createRefreshableView in this stub; the library also reads its
     * own attributes here, such as ptrMode, so a mode set in XML has no effect.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Starts a refresh from code, from the start edge when the mode allows it, else the end. */
    public final void setRefreshing() {
        if (!mRefreshing) {
            mCurrentMode = mMode.showHeaderLoadingLayout() || !mMode.showFooterLoadingLayout()
                    ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
            startRefresh();
        }
    }

    /**
     * This stub jumps back at once and acts even when no refresh is running; the library acts only
     * while refreshing and scrolls back smoothly.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        scrollTo(0, 0);
    }

    private void startRefresh() {
        mRefreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        });
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private boolean isReadyForPull() {
        return (mMode.showHeaderLoadingLayout() && isReadyForPullStart())
                || (mMode.showFooterLoadingLayout() && isReadyForPullEnd());
    }

    private boolean vertical() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL;
    }

    /** The distance a pull must pass to start a refresh on release. */
    private int refreshThreshold() {
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialMotionX = mLastMotionX = event.getX();
                mInitialMotionY = mLastMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mInitialMotionX = mLastMotionX = event.getX();
                    mInitialMotionY = mLastMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                if (mIsBeingDragged) {
                    mLastMotionX = event.getX();
                    mLastMotionY = event.getY();
                    int pulled = pulledDistance();
                    if (vertical()) {
                        scrollTo(0, -pulled);
                    } else {
                        scrollTo(-pulled, 0);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    boolean release = event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(pulledDistance()) >= refreshThreshold();
                    scrollTo(0, 0);
                    if (release && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        startRefresh();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Starts a drag once the finger has moved past the touch slop away from a ready edge. */
    private void checkDragStart(MotionEvent event) {
        if (mIsBeingDragged || mRefreshing || !isReadyForPull()) {
            return;
        }
        float dx = event.getX() - mLastMotionX, dy = event.getY() - mLastMotionY;
        float diff = vertical() ? dy : dx, other = vertical() ? dx : dy;
        if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(other)) {
            if (diff > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_START;
            } else if (diff < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_END;
            }
            mLastMotionX = event.getX();
            mLastMotionY = event.getY();
        }
    }

    /** Positive when pulled from the start edge, negative from the end, slowed by friction. */
    private int pulledDistance() {
        float diff = vertical() ? mLastMotionY - mInitialMotionY : mLastMotionX - mInitialMotionX;
        if (mCurrentMode == Mode.PULL_FROM_START) {
            return Math.round(Math.max(diff, 0) / FRICTION);
        }
        return Math.round(Math.min(diff, 0) / FRICTION);
    }
}
