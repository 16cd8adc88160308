/*
 * A horizontal list that decides once per gesture whether it or its parent should handle the drag.
 * The first MOVE after a DOWN classifies the gesture, and the result is passed to
 * requestDisallowInterceptTouchEvent on every event until the next DOWN.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LibraryHorizontalListView extends HorizontalListViewSrc {

	private float downX, downY;// 记录手指点击时的坐标  
	private boolean needDealEvent;
	private boolean checkedDealEvent;
	private int scrollDirect = 0;//0:未判断, 1:向右划, 2:向左划
	
	public LibraryHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
		 
	private static final String TAG = "ABCDEF LibraryHorizontalListView";
	private static final boolean DEBUG = false;
	
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录手指按下时的坐标  
            downX = ev.getX();
            downY = ev.getY();
            // 初始化标志  
            checkedDealEvent = false;
            // Starts true so the parent is held off until the first move is classified.
            needDealEvent = true;
            scrollDirect = 0;
        } else if (!checkedDealEvent && ev.getAction() == MotionEvent.ACTION_MOVE) {
            checkedDealEvent = true;

            // 判断是左右滑还是上下滑  
            if (Math.abs(ev.getX() - downX) < Math.abs(ev.getY() - downY)) {
                needDealEvent = false;
            }
            // Any dx not above zero counts as leftward. Example: DOWN at (100, 50), first MOVE at
            // (80, 55) gives |dx| 20 > |dy| 5 and dx -20, so scrollDirect is 2 and the list keeps
            // the gesture unless isToRightEdge reports true.
            scrollDirect = ev.getX() - downX > 0 ? 1 : 2;
            if (needDealEvent) {//只对左右滑作如下处理
            	if (scrollDirect == 2 && isToRightEdge()) {//向左划  
                    //已到最右 
                    needDealEvent = false;
                } else if (scrollDirect == 1 && isToLeftEdge()) {
                    // 已到最左  
                    needDealEvent = false;
                } 
            }
        }

        // 左右滑且未到边缘时禁止父控件拦截, 否则交给父控件处理  
        requestDisallowInterceptTouchEvent(needDealEvent);
        
        return super.onTouchEvent(ev);
    }
}
