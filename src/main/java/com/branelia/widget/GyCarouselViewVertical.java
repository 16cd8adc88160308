/*
 * Draws a vertical, looping carousel of bitmaps loaded by URL, with the centered item at full size
 * and each neighbour 10% smaller per step of itemOffsetHei away from it. setData sizes the center
 * rectangle from the display metrics, builds one CarouselItem per URL (duplicating short lists),
 * and reset lays the items out. Scroll gestures call move, which shifts every item's offsetY
 * relative to the center item and recomputes its drawn rectangle through updateItem. A fling runs
 * a Scroller that is polled every 16 ms on a Handler and fed into move. dispatchDraw paints from
 * the outer items inward, and a tap on the center item reports its position modulo the original
 * URL count.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.Md5Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class GyCarouselViewVertical extends FrameLayout implements GestureDetector.OnGestureListener{
	private static final String TAG = "GyCarouselViewVertical";

	private static final int MAX_SHOW_NUM = 5;
	/**
	 * Set in setData to three steps either side of center; drawItem skips any item within 10 px of
	 * either limit.
	 */
	private int maxTopOffset, maxBottomOffset; // the offset limit, items beyond it are not drawn
	/**
	 * Vertical distance between neighbouring items, 10% of the center cell height; an item n steps
	 * from center sits near offsetY n * itemOffsetHei.
	 */
	private float itemOffsetHei; // the offset distance of an item

	private RectF centerRect = new RectF();

	ArrayList<CarouselItem> items = new ArrayList<CarouselItem>();//保存全部的内容，无论显示多少个

	private int centerIndex; // the item will be center display

	private int dataSize; // number of urls passed to setData, before any duplication

	private Paint paint = new Paint();
	private GestureDetector gestureDetector;

	private Handler handler = new Handler();

	private OnItemClickListener onItemClickListener;

	/**
	 * Every item with that URL gets the bitmap, because duplicated items share URLs; the bitmap is
	 * also cached under the item's key and a redraw is requested.
	 */
	private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
		@Override
		public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
			if (loadedImage != null && !loadedImage.isRecycled()) {
				for (CarouselItem wrap : items) {
					if (wrap.itemUrl.equals(s)) {
						wrap.bitmap = loadedImage;
						ImageLoader.getInstance().getMemoryCache().put(wrap.cacheKey, loadedImage);
					}
				}
				postInvalidate();
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}

	};

	protected Scroller scroller;
	/**
	 * Scroller Y already applied through move, so each poll passes only the difference.
	 */
	private int lastScrollY;

	private boolean isFling = false;
	private boolean isAdjusting = false;

	public GyCarouselViewVertical(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public GyCarouselViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GyCarouselViewVertical(Context context) {
		super(context);
		init();
	}

	private void init() {
		gestureDetector = new GestureDetector(getContext(), this);
		scroller = new Scroller(getContext());

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setTextSize(40);
	}



	/**
	 * 保存每一个item的信息
	 *
	 */
	class CarouselItem {
		/**
		 * the url bitmap of the item
		 */
		String itemUrl;

		/**
		 * the bitmap of the item
		 */
		Bitmap bitmap;

		/**
		 * the cache key of the bitmap, use to find bitmap from cache
		 */
		String cacheKey;

		/**
		 * the pos to draw the item
		 */
		RectF curPos;

		/**
		 * the rect of the bitmap to draw
		 */
		Rect srcRect;

		/**
		 * the scale of the bitmap to draw
		 */
		float scale;

		/**
		 * the y offset of the item from the center of the layout
		 */
		float offsetY;

        /**
         * 默认构造函数，初始化绘制区域
         */
		public CarouselItem() {
			curPos = new RectF();
            srcRect = new Rect();
		}
        /**
		 * copy constructor
		 */
		public CarouselItem(CarouselItem copyFrom){
			this.curPos = new RectF();
			this.srcRect = new Rect();
			this.itemUrl = copyFrom.itemUrl;
			this.bitmap = copyFrom.bitmap;
			this.cacheKey = copyFrom.cacheKey;
			// New rectangles let a duplicate be laid out independently of its source; url, bitmap
			// and cache key are shared.
			this.curPos = new RectF(copyFrom.curPos);
			this.srcRect = new Rect(copyFrom.srcRect);

			this.scale = copyFrom.scale;
			this.offsetY = copyFrom.offsetY;
		}

	}

	public interface OnItemClickListener {
		void onItemClicked(int postion);
	}

	final void log(String s){
		GyLog.d(TAG, s);
	}


	public void setData(ArrayList<String> itemURLs, int margin){
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Example: height 1920, width 1080, margin 120 give cellHeight 1080 and cellWidth ≈ 764;
		// left ≈ 158, top (1920-1080)/3 = 280, itemOffsetHei 108, limits ±324.
		float cellHeight = (float)(dm.heightPixels - margin) * 0.6f;
		float cellWidth = cellHeight * 426.f/602.f;

		centerRect.left = (dm.widthPixels - cellWidth)/2;//居中
		centerRect.top = (dm.heightPixels - cellHeight)/3;
		centerRect.right = centerRect.left + cellWidth;
		centerRect.bottom = centerRect.top + cellHeight;
		itemOffsetHei = centerRect.height()*0.1f;
		maxTopOffset = (int) (- itemOffsetHei * 3);
		maxBottomOffset  = (int) (itemOffsetHei * 3);

		//创建CarouseItem
		items.clear();
		// Kept before duplication so a tapped duplicate can be mapped back to its URL position.
		dataSize = itemURLs.size();
		for(int i = 0; i < itemURLs.size(); i++){
			CarouselItem item = new CarouselItem();
			item.itemUrl = itemURLs.get(i);
			item.cacheKey = Md5Utils.getMd5(item.itemUrl);
			items.add(item);
		}

		//如果少于MAX_SHOW_NUM + 1，循环显示
		while (items.size() > 1 && items.size() < MAX_SHOW_NUM + 1) {
			int n = items.size();
			for (int i = 0; i < n; i++) {
				CarouselItem item = new CarouselItem(items.get(i));
				items.add(item);
			}
		}

		//初始化bitmap
		for (CarouselItem item : items) {
			// A cached bitmap is used when present; otherwise a drawable placeholder is shown and
			// an asynchronous load starts, and its listener replaces the placeholder.
			item.bitmap = ImageLoader.getInstance().getMemoryCache().get(item.cacheKey);
			if ( item.bitmap == null || item.bitmap.isRecycled() ) {
				item.bitmap = ImageProxy.loadImageSync("drawable://2130839041");
				ImageProxy.loadImage(item.itemUrl, imageLoadingListener);
			}
		}
		reset();
	}

	private void initItem(CarouselItem item, int pos){
		item.offsetY = pos * itemOffsetHei;
		updateItem(item);
	}

	public void reset(){
		centerIndex = 0;
		if (items.isEmpty()) {
			return;
		}

		// Places items at whole steps on both sides of index 0; with wrap-around the two sides
		// meet and the later assignment wins, e.g. with 6 items index 3 is set to -3, then to +3.
		for(int i = 0 ; i <= (items.size() + 1)/2; i++){
			initItem(getItem(centerIndex - i), 0-i);
			initItem(getItem(centerIndex + i), i);
		}
	}

	private void updateItem(CarouselItem item){
		// Scale drops 0.1 per step, so offsetY of ±2 steps gives 0.8. Items above keep their top
		// offset from the center top and items below keep their bottom offset from the center
		// bottom, so smaller cells fan outward.
		item.scale = 1 - Math.abs(0.1f * (Math.abs(item.offsetY) / itemOffsetHei));

		float width = centerRect.width() * item.scale;
		float height = centerRect.height() * item.scale;
		item.curPos.left = centerRect.centerX() - width/2;
		item.curPos.right = item.curPos.left + width;
		if(item.offsetY < 0){//上部的
			item.curPos.top = centerRect.top + item.offsetY;
			item.curPos.bottom = item.curPos.top + height;
		}else{//下部的
			item.curPos.bottom = centerRect.bottom + item.offsetY;
			item.curPos.top = item.curPos.bottom - height;
		}
	}

	/**
	 * Example with 6 items: -1 maps to 5 and 7 maps to 1.
	 */
	private CarouselItem getItem(int index) {
		while (index < 0) {
			index += items.size(); // item index is circular
		}
		while (index >= items.size()) {
			index -= items.size(); // item index is circular
		}
		return items.get(index);
	}

	/**
	 * Each step moves by the change in Scroller Y since the last step and reschedules itself until
	 * the Scroller finishes, which onDown can force.
	 */
	final void updateFling() {
		log("updateFling, scroller.isFinished():" + scroller.isFinished());
		log("updateFling, scroller.computeScrollOffset():" + scroller.computeScrollOffset());
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int curScrollY = scroller.getCurrY();
			log("updateFling, curScrollY:" + scroller.getCurrX() + ", lastScrollY:" + lastScrollY);
			move(curScrollY - lastScrollY);
			lastScrollY = curScrollY;
			handler.postDelayed(new Runnable() {
				public void run() {
					log("updateFling, call updateFling()");
					updateFling();
				}
			}, 16);
		}
	}

	/**
	 * A positive distanceY (finger moving up in onScroll) lowers every offset, so items move up;
	 * the neighbours are then placed at whole steps from the center item's offset.
	 */
	private void move(float distanceY) {
		if (items.size() <= 1) {
			return;
		}
		log("fling:" + distanceY);
		int length = (items.size() + 1)/2;

		items.get(centerIndex).offsetY -= distanceY;
		updateItem(getItem(centerIndex));

		float offset = items.get(centerIndex).offsetY;

		for(int i = 1 ; i <= length; i++){
			getItem(centerIndex - i).offsetY = offset - i * itemOffsetHei;
			updateItem(getItem(centerIndex - i));

			getItem(centerIndex + i).offsetY = offset + i * itemOffsetHei;
			updateItem(getItem(centerIndex + i));
		}

		//判断是否需要更换CenterIndex
		for(int i = 0 ; i < items.size(); i++){
			if(i != centerIndex){
				if(Math.abs(items.get(i).offsetY) < Math.abs(items.get(centerIndex).offsetY)){
					log("change centerIndex:" + i + ", old:" + centerIndex);
					centerIndex = i;
				}
			}
		}

		//如果Center的offset已经大于还高，说明有一圈了，相应的Offset减去一圈的高度
		if(Math.abs(getItem(centerIndex).offsetY)>itemOffsetHei){
			for(CarouselItem item: items){
				item.offsetY = ((int)item.offsetY) % ((int)itemOffsetHei);
				updateItem(item);
			}
		}

		postInvalidate();
	}

	private void fling(float distanceY) {
		log("fling:" + distanceY);
		synchronized (this) {
			lastScrollY = 0;
			// Velocity is negated so Scroller Y moves in the same direction as onScroll's
			// distanceY; it starts at 0, matching lastScrollY.
			scroller.fling(0, 0, 0, -(int) distanceY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
		}
		updateFling();
	}

	private void adjustPositon(){
		log("--------------------adjustPositon: startY:" + (int)items.get(centerIndex).offsetY);
	}


	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (items.isEmpty()) {
			return;
		}

		// Outer pairs are drawn first and the center last (twice, at i = 0), so nearer, larger
		// items cover farther ones.
		int n = (items.size()+1)/2;
		//由两边往center drawItem
		for(int i = n; i >= 0; i--){
			drawItem(canvas, getItem(centerIndex - i));
			drawItem(canvas, getItem(centerIndex + i));
		}
	}

	private void drawItem(Canvas canvas, CarouselItem item) {
		// 补充过界检查，如果内容已经移出，不进行绘制
		//目前的实现是只绘制当前Rect内的内容
		if(item.offsetY <= maxTopOffset + 10
				|| item.offsetY >= maxBottomOffset - 10
				|| item.bitmap == null
				|| item.bitmap.isRecycled()
				){
			return;
		}
		// The whole bitmap is scaled into curPos.
		item.srcRect.left = 0;
		item.srcRect.top = 0;
		item.srcRect.right = item.bitmap.getWidth();
		item.srcRect.bottom = item.bitmap.getHeight();
		canvas.drawBitmap(item.bitmap, item.srcRect, item.curPos, paint);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Stops a running fling, so the pending updateFling sees a finished Scroller and stops
		// rescheduling; returning true keeps the detector tracking the gesture.
		scroller.forceFinished(true);
		isFling = false;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
		fling(velocityY);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
		move(distanceY);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// curPos is where the item is drawn on this view's canvas, so view coordinates are used.
		if(!items.isEmpty() && items.get(centerIndex).curPos.contains(e.getX(), e.getY()) && onItemClickListener != null){
			// Maps a duplicate back to its URL, e.g. 3 URLs doubled to 6, index 4 reports 1.
			onItemClickListener.onItemClicked(centerIndex % dataSize);
		}
		return true;
	}

	public boolean onTouchEvent(MotionEvent event){
		// Gestures the detector consumes end here; the rest fall through to FrameLayout.
		if(gestureDetector.onTouchEvent(event)){
			return true;
		}else{
			return super.onTouchEvent(event);
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


}
