/*
 * A pull-to-refresh wrapper around a HorizontalListView that pulls left and right.
 * PullToRefreshBase asks isReadyForPullStart and isReadyForPullEnd whether the list sits at its
 * first or last edge before a pull is allowed. A GestureDetector listener judges only the first
 * scroll or fling of each gesture. It sets horizontalScroll when that movement is mostly
 * horizontal and heads toward an edge the list has already reached. onDown clears both flags, so
 * each gesture is judged on its own.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class HDPullHorizontalListView extends PullToRefreshBase<HorizontalListView> {

    public HDPullHorizontalListView(Context context) {
        super(context);
        init();
    }

    public HDPullHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public HDPullHorizontalListView(Context context, Mode mode) {
        super(context, mode);
        init();
    }
    public HDPullHorizontalListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init();
    }
    private void init(){
        // mOnGesture is a field initializer, so it is already assigned when the constructor body
        // calls init.
        mGesture = new GestureDetector(getContext(), mOnGesture);
    }

    /**
     * An empty or missing adapter counts as being at the start. Otherwise the first child must be
     * among the first two positions and must not be shifted left of the list's left edge.
     */
    private boolean isFirstItemVisible() {
        final Adapter adapter = getRefreshableView().getAdapter();

        if (null == adapter || adapter.isEmpty()) {
            return true;

        } else {

            int firstVisiblePos = getRefreshableView().getFirstVisiblePosition();

            if(firstVisiblePos <= 1){
                View firstVisibleChild = getRefreshableView().getChildAt(0);
                if (firstVisibleChild != null) {
                    return firstVisibleChild.getLeft() >= getRefreshableView().getLeft();
                }
            }
        }

        return false;
    }

    /**
     * Delegates to the list's own check, passing the list itself.
     */
    final boolean isLastItemVisible(HorizontalListView lv) {
        return lv.isLastItemVisible(lv);
    }

    @Override
    protected HorizontalListView createRefreshableView(Context context, AttributeSet attrs) {
        HorizontalListView hlv = new HorizontalListView(context, attrs);
        return hlv;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    /**
     * Result of the first direction check in the current gesture, returned by every later scroll
     * or fling callback.
     */
    boolean horizontalScroll = false;
    boolean checkedDirection = false;
    private  GestureDetector mGesture;
    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            horizontalScroll = false;
            checkedDirection =false;
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if(!checkedDirection){
                checkedDirection =true;
                // A positive velocityX means the finger moves right, which pulls the start edge. A
                // negative one pulls the end edge.
                if(Math.abs(velocityX)>Math.abs(velocityY)){
                    //横向滑动
                    if(velocityX>0 && isReadyForPullStart()){
                        //左->右
                        horizontalScroll =true;
                    }else if(isLastItemVisible(getRefreshableView()) && velocityX<0){
                        horizontalScroll =true;
                    }
                }
            }
            return horizontalScroll;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            if(!checkedDirection){
                checkedDirection =true;
                // distanceX is the previous x minus the current x, so it is negative when the
                // finger moves right. The signs are therefore reversed compared to onFling.
                if(Math.abs(distanceX)>Math.abs(distanceY)){
                    //横向滑动
                    if(distanceX<0 && isReadyForPullStart()){
                        //左->右
                        horizontalScroll =true;
                    }else if(isLastItemVisible(getRefreshableView()) && distanceX>0){
                        horizontalScroll =true;
                    }
                }
            }
            return horizontalScroll;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    };

}
