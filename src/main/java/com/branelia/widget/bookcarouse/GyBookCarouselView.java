/*
 * Shows a looping horizontal carousel of book covers. The item nearest the middle is drawn largest
 * and on top, and its neighbours shrink and fade with distance. setData hands a list to
 * setDataImpl on the main handler. That method builds a CarouselItem list, repeating it until it
 * is long enough to wrap, and picks the starting centre. Drags, flings and snap-back scrolls all
 * go through moveHorizontal, which shifts offsets and may change centerIndex. A shared pool of
 * child views is bound only to the items around the centre and is drawn by hand in dispatchDraw.
 */
package com.branelia.widget.bookcarouse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.branelia.network.model.HDSceneInfoModel;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.Md5Utils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class GyBookCarouselView extends FrameLayout implements GestureDetector.OnGestureListener
{
     
    private BookCarouseAdapter adapter;
    private int showCount = 7;                                  //显示的数量（屏幕中看到的）
    private float itemGapRatio = 0.4f;                          //每个Item的Size控制
    private float itemSizeScale = 0.19f;                        //每个Item的缩放比例
    private float itemAlphaScale = 0.34f;                       //每个Item的透明度比例
    /**
     * Distance in pixels between neighbouring item centres, set in layoutItemView to 0.4 of the
     * measured item width. It stays 0 until a view has been measured.
     */
    private int itemGap;
    
    /**
     * Position in items of the item treated as the centre. It is always read through getItem, so
     * it may go outside the list range and wrap.
     */
    private int centerIndex;
    private CopyOnWriteArrayList<CarouselItem> items = new CopyOnWriteArrayList<CarouselItem>();
    
    private GestureDetector gestureDetector;               // 手势监听
    private boolean isAdjusting = false;    // 是否正在调整位置
    private boolean isFling = false;        // 是否处于fling状态
    protected Scroller scroller;            // 惯性滚动器
    private int lastScrollX;                // 上次滚动的X坐标
    
    /**
     * Pool of child views not bound to any item. attachView takes from the front, and detachView
     * and createItemView add to the back.
     */
    private ArrayList<View> itemViews = new ArrayList<View>();
    
    private Handler handler = new Handler();

    public GyBookCarouselView(Context context)
    {
        super(context);
        init();
    }
    
    public GyBookCarouselView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    
    public GyBookCarouselView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    
    // 调整到居中
    private void adjustPositon()
    {
        // Snaps the current centre item back to offset 0 by scrolling the opposite way;
        // computeScroll feeds the scroller deltas into moveHorizontal. Offsets of 5 px or less are
        // left as they are, so a nearly centred item does not start a tiny animation.
        final CarouselItem nextItem = getItem(centerIndex);
        int nextX = (int) nextItem.offsetX;
        scroller.forceFinished(true);
        if (Math.abs(nextX) > 5)
        {
            lastScrollX = 0;
            scroller.startScroll(0, 0, 0 - nextX, 0);
            isAdjusting = true;
            postInvalidate();
        } 
    }
    
    // 附加View
    private void attachView(CarouselItem item)
    {
        // Binds a pooled view to an item that has none, creating a new child only when the pool is
        // empty. neeRefresh is set so updateItemView applies scale, alpha and translation to the
        // reused view.
        if (null == item.view)
        {
            item.neeRefresh = true;
            if (itemViews.size() == 0)
            {
                createItemView();
            }
            item.view = itemViews.remove(0);
            adapter.bindView(item.view, item);
        }
    }
    
    // 改变中心的index
    private void changeCenterIndex(CarouselItem nextItem)
    {
        // Same scroll as adjustPositon, but it targets the given item, so that item slides into
        // the middle. For example, an item at offsetX 160 scrolls by -160.
        int nextX = (int) nextItem.offsetX;
        scroller.forceFinished(true);
        if (Math.abs(nextX) > 5)
        {
            lastScrollX = 0;
            scroller.startScroll(0, 0, 0 - nextX, 0);
            isAdjusting = true;
            postInvalidate();
        } 
    }
    
    // 创建Item的View
    private View createItemView()
    {
        View view = adapter.createView(getContext());
        addView(view);
        itemViews.add(view);
        layoutItemView(view);
        return view;
    }
    
    // 将View从Item中脱离
    private void detachView(CarouselItem item)
    {
        // Returns the view to the pool without removing it from the layout; it simply stops being
        // drawn until another item takes it.
        if (null != item.view)
        {
            itemViews.add(item.view);
            item.view = null;
        }
    }
    
    // 绘制item的视图
    private void drawItem(Canvas canvas, CarouselItem item)
    {
        // Binding happens lazily at draw time, so only the items drawn by dispatchDraw hold views.
        updateItemView(item);
        if (item.view != null)
        {
            drawChild(canvas, item.view, getDrawingTime());
        }
    }
    
    private void flingHorizontal(float velocityX)
    {
        synchronized (this)
        {
            // Velocity is cut to a third to slow the fling. The bounds are unlimited because the
            // list wraps.
            velocityX = velocityX/3;
            lastScrollX = 0;
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
            isFling = true;
            postInvalidate();
        }
    }
    
    // 获得每个item的透明度
    private float getAlpha(CarouselItem item)
    {
        float alpha = 0.0f;
        float relativeX = item.offsetX;
        // Items within two gaps of centre are fully opaque, and alpha then falls linearly to 0 at
        // three gaps. With itemGap 100 and offsetX 250, alpha = 1 - (250 - 200) / 100 = 0.5.
        if (Math.abs(relativeX) < itemGap * 2)
        {
            alpha = 1.0f;
        } 
        else
        {
            alpha = 1.f - (Math.abs(relativeX) - itemGap * 2) / itemGap;
            if (alpha < 0)
            {
                alpha = 0;
            }
        }
        return alpha;
    }
    
    // 获取点击的Item
    private CarouselItem getClickedItem(MotionEvent e)
    {
        // Checks outward from the centre, up to two items each side, so where views overlap the
        // one nearer the centre wins.
        for (int i = 0; i <= 2; ++i)
        {
            CarouselItem item = getItem(centerIndex - i);
            if (null != item && null != item.view)
            {
                Rect viewRect = new Rect();
                item.view.getHitRect(viewRect);
                if (viewRect.contains((int) e.getX(), (int) e.getY()))
                {
                    return item;
                }
            }
            item = getItem(centerIndex + i);
            if (null != item && null != item.view)
            {
                Rect viewRect = new Rect();
                item.view.getHitRect(viewRect);
                if (viewRect.contains((int) e.getX(), (int) e.getY()))
                {
                    return item;
                }
            }
        }

        return null;
    }

    public CarouselItem getCenterItem()
    {
        return getItem(centerIndex);
    }
    private CarouselItem getItem(int index)
    {
        // Wraps any index onto the list, which makes the carousel circular. With 35 items, index
        // -2 maps to 33 and index 36 to 1. An empty list yields null.
        if (items.size() == 0)
        {
            return null;
        }
        while (index < 0)
        {
            index += items.size();
        }
        while (index >= items.size())
        {
            index -= items.size();
        }

        return items.get(index);
    }
    
    public CopyOnWriteArrayList<CarouselItem> getItemsView(){
        // Gives back the live list itself, or null when it is empty.
        return this.items != null && this.items.size() > 0 ? this.items : null;
    }
    private void init()
    {
        gestureDetector = new GestureDetector(getContext(), this);
        scroller = new Scroller(getContext());
    }
    
    private void layoutItemView(View item)
    {
        // Measures with a zero spec, which is unspecified, so the size is the view's own wanted
        // size. itemGap is taken from that width.
        item.measure(0, 0);
        int imgWidth = item.getMeasuredWidth();
        int imgHeight = item.getMeasuredHeight();
        itemGap = (int) (imgWidth * itemGapRatio);

        // Centres the view with margins; onSizeChanged calls this again for every child once the
        // real frame size is known.
        int frameWidth = getWidth();
        int frameHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        if (null != item.getLayoutParams())
        {
            lp = (LayoutParams) item.getLayoutParams();
        }

        lp.width = imgWidth;
        lp.height = imgHeight;
        lp.leftMargin = (frameWidth - imgWidth) / 2;
        lp.topMargin = (frameHeight - imgHeight) / 2;
        item.setLayoutParams(lp);
    }
    
    private void moveHorizontal(float dx)
    {
        // Caps one step at one gap either way, so a large scroller delta cannot jump over an item.
        if (Math.abs(dx) >= itemGap)
        {
            dx = dx > 0 ? itemGap : 0 - itemGap;
        }
        // Shifts items in the window two either side of the centre until one lands within half a
        // gap of 0, and makes that item the new centre. upateItemsByCenterIndex then recomputes
        // every neighbour's offset from it, so items left unshifted after the break are still
        // placed correctly.
        int start = centerIndex - 2;
        int end = centerIndex + 2;
        for (int i = start; i <= end; ++i)
        {
            CarouselItem item = getItem(i);
            item.offsetX += dx;
            if (Math.abs(item.offsetX) < itemGap / 2)
            {
                centerIndex = i;
                break;
            }
        }

        upateItemsByCenterIndex();
        postInvalidate();
    }
    
    final void setDataImpl(BookCarouseAdapter adapter, ArrayList<HDSceneInfoModel> data, long checkSceneId)
    {
        this.adapter = adapter;
            
        // Views of old items go back to the pool before the list is cleared, so the same children
        // are reused for the new data.
        for (CarouselItem item : items)
        {
            detachView(item);
        }
        items.clear();
        adapter.reset();

        if (data == null || data.size() == 0)
        {
            return;
        } 

        for (HDSceneInfoModel moelItem : data)
        {
            CarouselItem item = new CarouselItem(moelItem);
            item.itemUrl = moelItem.coverPath;
            // The cache key is the MD5 of the cover URL.
            item.cacheKey = Md5Utils.getMd5(item.itemUrl);

            item.index = items.size();
            item.srcDataIndex = item.index;
            items.add(item);
        }
        
        // 重复已有的Item，直到数量不少于showCount的5倍
        int itemNeedSize = showCount * 5;
        while (items.size() < itemNeedSize)
        {
            int itemSize = items.size();
            
            for (int i = 0; i < itemSize; i++)
            {
                CarouselItem item = new CarouselItem(items.get(i));
                item.index = items.size();
                items.add(item);
            }
        }
        

        // Makes sure at least showCount children exist, then clears scale and alpha left from
        // earlier data.
        while (getChildCount() < showCount)
        {
            createItemView();
        }
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            child.setScaleX(1.0f);
            child.setScaleY(1.0f);
            child.setAlpha(1.0f);
        }
        
        boolean find = false;
        centerIndex = 0;
        // Starts on the first item whose sceneId matches. Otherwise it starts on item 1, which
        // exists because the list was padded to at least 35.
        for (int i = 0; i < items.size(); i++)
        {
            CarouselItem checkItem = items.get(i);
            if (checkItem.data != null && checkItem.data.sceneId == checkSceneId)
            {
                centerIndex = i;
                find = true;
                break;
            }
        }
        
        if (!find)
        {
            GyLog.d("GyBookCarouselView", "没有找到当前故事的看过的记录，需要展示第二本");
            centerIndex = 1;
        }

        getItem(centerIndex).offsetX = 0;
        upateItemsByCenterIndex();
        postInvalidate();
    }
    
    // 根据焦点Item的index布局所有的Item
    private void upateItemsByCenterIndex()
    {
        for (CarouselItem item : items)
        {
            item.neeRefresh = false;
        }

        // Only the centre's offset is kept; every other position is derived from it.
        float centerOffsetX = getItem(centerIndex).offsetX;
        // 重新布局centerItem
        getItem(centerIndex).neeRefresh = true;

        // With showCount 7 this gives 4, so 4 items on each side plus the centre, 9 in all, are
        // laid out one itemGap apart. Items outside that window lose their views.
        int halfShow = (showCount + 1) / 2;
        for (int i = 1; i <= halfShow; ++i)
        {
            CarouselItem left = getItem(centerIndex - i);
            left.offsetX = centerOffsetX - itemGap * i;
            left.neeRefresh = true;

            CarouselItem right = getItem(centerIndex + i);
            right.offsetX = centerOffsetX + itemGap * i;
            right.neeRefresh = true;
        }

        for (CarouselItem item : items)
        {
            if (!item.neeRefresh)
            {
                detachView(item);
            }
        }
    }
    
    // 更新每个ItemView的属性和index
    private void updateItemView(CarouselItem item)
    {
        if (item.view == null)
        {
            attachView(item);
        }
        if (null == item.view)
        {
            return;
        }
        if(!item.isAnimation && item.neeRefresh && item.view != null){
            // Scale drops by 0.19 per gap of distance: 0.81 at one gap and 0.62 at two.
            float scale = 1.0f - Math.abs(itemSizeScale * item.offsetX / itemGap);
            float alpha = getAlpha(item);
            item.view.setScaleX(scale);
            item.view.setScaleY(scale);
            item.view.setAlpha(alpha);
    
            float translationX = item.offsetX;
            // itemGap / itemGapRatio is about the item width. Each scale step still below 1 pulls
            // the item toward the centre by half the width lost at that step. For example, with
            // width 200 an item two gaps out moves inward by about 0.19 × 200 / 2 = 19 px, so
            // shrunken covers stay packed together.
            float nextScale = scale + itemSizeScale ;
            while (nextScale < 1.0f)
            {
                float diff = (1.0f - nextScale) * (itemGap / itemGapRatio) / 2;
                if (translationX > 0)
                {
                    translationX -= diff;
                } else
                {
                    translationX += diff;
                }
                nextScale += itemSizeScale;
            }
            item.view.setTranslationX(translationX);
        }
    }

    @Override
    public void computeScroll()
    {
        super.computeScroll();
        // Turns the scroller's absolute position into a per-frame delta for moveHorizontal.
        if (!scroller.isFinished())
        {
            if (scroller.computeScrollOffset())
            {
                int currentX = scroller.getCurrX();
                int deltaX = currentX - lastScrollX;
                moveHorizontal(deltaX);
                lastScrollX = currentX;
            }
        } 
        else if (isFling)
        {
            isFling = false;
            adjustPositon();
        } 
        else if (isAdjusting)
        {
            isAdjusting = false;
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Drops any setData runnable still pending, so data is not applied after the view has left
        // the window.
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public boolean onDown(MotionEvent e)
    {
        // A touch stops any motion in progress. Returning false when no item is hit means this
        // gesture's later events are not delivered to this view.
        scroller.forceFinished(true);
        isFling = false;
        isAdjusting = false;
        return getClickedItem(e) != null;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        flingHorizontal(velocityX);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent arg0)
    {
    }
    
    // 绘制子Item
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // Nothing is drawn until data exists, because the padded list always holds at least 35
        // items. Pairs are drawn from the outermost inward and the centre last, so nearer items
        // cover farther ones.
        if (items.size() < showCount)
        {
            return;
        }

        int halfShow = (showCount + 1) / 2;
        for (int i = halfShow; i >= 1; --i)
        {
            drawItem(canvas, getItem(centerIndex - i));
            drawItem(canvas, getItem(centerIndex + i));
        }
        drawItem(canvas, getItem(centerIndex));
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // Scroll distance is the reverse of finger movement, so it is negated.
        moveHorizontal(0 - distanceX);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent arg0)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        CarouselItem clickItem = getClickedItem(e);
        if (clickItem != null)
        {
            // A tap on the centre item is reported to the adapter; a tap on a side item scrolls it
            // to the centre.
            if (getItem(centerIndex) == clickItem)
                adapter.onClickedItem(clickItem.view, clickItem);
            else
            {
                changeCenterIndex(clickItem);
            }
        }
        return true;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // 对所有View进行layout
        for (int i = 0, len = getChildCount(); i < len; ++i)
        {
            layoutItemView(getChildAt(i));
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = false;
        // The adapter can take the event first, and then no gesture handling happens.
        if (adapter != null && adapter.interceptTouchEvent(event))
        {
            return true;
        }

        // On finger lift this snaps to centre unless a fling is running. The gesture detector runs
        // afterwards, and a fling it starts on this same ACTION_UP restarts the scroller and
        // replaces the snap.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (!isFling)
            {
                adjustPositon();
            }
        }
        
        if (gestureDetector.onTouchEvent(event))
        {
            handled = true;
        } 
        else
        {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    public void setCenterItem(long sceneId)
    {
        // Scrolls the first item with a matching sceneId to the centre; if none matches, nothing
        // changes.
        for (CarouselItem item : items)
        {
            if (item.data != null && item.data.sceneId == sceneId)
            {
                changeCenterIndex(item);
                break;
            }
        }
    }
    
    public void setData(final BookCarouseAdapter adapter,  final ArrayList<HDSceneInfoModel> data, final long sceneId)
    {
        // 延迟时间取自当前已设置的adapter
        int refreshCost = this.adapter == null ? 0 : this.adapter.getRefreshDelay();
        
        handler.postDelayed(new Runnable()
        {
            
            @Override
            public void run()
            {
                setDataImpl(adapter, data, sceneId);
                
            }
        }, refreshCost);
        
    }
}
