/*
 * Shows bitmaps for MedalModel entries whose isHave is 1 as a looping horizontal carousel, where
 * the centre card is full size and its neighbours shrink and drop lower as their horizontal offset
 * grows. setData sizes a centre rectangle from the screen metrics, builds the ring of items
 * (duplicating short lists), fills in cached or placeholder bitmaps and starts async loads, then
 * reset lays the items out around index 0. Drags move the offsets directly through moveHorizontal.
 * Flings run a Scroller that computeScroll turns into moveHorizontal steps, after which
 * adjustPositon snaps the centre item back to zero offset. centerIndex is shared by drawing,
 * tapping and moving, and setConfig must be called before setData to affect the layout.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.branelia.network.model.MedalModel;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.Md5Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class GyCarouselViewHorizontal extends FrameLayout implements
		GestureDetector.OnGestureListener {

	public static interface OnItemClickListener {
		void onItemClicked(int index);
	}

	public static interface OnItemChangeListener {
		void onItemChanged(int index);
	}

	private static final String TAG = "GyCarouselViewHorizontal";

	private final static int MAX_SHOW_NUM = 3;

	private int defaultWidth = 554;
	private int defaultHeight = 782;
	private int defaultItemGap = 50;

	protected Scroller scroller;
	private GestureDetector gestureDetector;
	private RectF centerRect = new RectF();
	private int maxLeftOffset;
	private int maxRightOffset;
	private float itemOffsetWid;

	private OnItemClickListener onItemClickListener;
	private OnItemChangeListener onItemChangeListener;

	/**
	 * One slot in the ring: offsetX is its horizontal distance in pixels from the centre slot,
	 * index is its position in items, and srcDataIndex is its position in the list passed to
	 * setData.
	 */
	class CarouselItem {

		public CarouselItem() {
			curPos = new RectF();
			srcRect = new Rect();
		}

		/**
		 * Copies share the url, cache key and bitmap reference but get their own rectangles, so
		 * each copy can be placed separately.
		 */
		public CarouselItem(CarouselItem rh) {
			curPos = new RectF();
			srcRect = new Rect();
			itemUrl = rh.itemUrl;
			bitmap = rh.bitmap;
			cacheKey = rh.cacheKey;
			curPos = new RectF(rh.curPos);
			srcRect = new Rect(rh.srcRect);
			scale = rh.scale;
			offsetX = rh.offsetX;
			srcDataIndex = rh.srcDataIndex;
		}

		String itemUrl;
		Bitmap bitmap;
		Rect srcRect;
		RectF curPos;
		float scale;
		int srcDataIndex;
		float offsetX;
		int index;
		String cacheKey;
	}

	ArrayList<CarouselItem> items = new ArrayList<CarouselItem>();
	private int centerIndex;
	private boolean isAdjusting = false;
	private boolean isFling = false;
	private int lastScrollX;
	private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (null != loadedImage && !loadedImage.isRecycled()) {
				// Every item with this url gets the bitmap, including the copies made in setData.
				for (CarouselItem ci : items) {
					if (ci.itemUrl.equals(imageUri)) {
						ci.bitmap = loadedImage;
						ImageLoader.getInstance().getMemoryCache()
								.put(ci.cacheKey, loadedImage);
					}
				}
				postInvalidate();
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	};

	public GyCarouselViewHorizontal(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public GyCarouselViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GyCarouselViewHorizontal(Context context) {
		super(context);
		init();
	}

	private void init() {
		gestureDetector = new GestureDetector(getContext(), this);
		scroller = new Scroller(getContext());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width comes from the parent; height is forced to defaultHeight times getScale, for
		// example 782 × 1.5 = 1173 px.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec((int) (defaultHeight * getScale()),
						MeasureSpec.EXACTLY));
	}

	private float getScale() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A 1080×1920 screen has a ratio of 0.5625 and keeps 1080/720 = 1.5. A 1536×2048 screen
		// has a ratio of 0.75, so it switches to 2048/1280 = 1.6.
		float scale = (float) dm.widthPixels / (float) 720;

		float ratio = (float) dm.widthPixels / (float) dm.heightPixels;
		if (ratio >= 0.75f) {
			scale = (float) dm.heightPixels / (float) 1280;
		}

		return scale;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		this.onItemChangeListener = listener;
	}

	public void setConfig(int wid, int hei, int itemGap) {
		this.defaultWidth = wid;
		this.defaultHeight = hei;
		this.defaultItemGap = itemGap;
	}

	public void setData(ArrayList<MedalModel> data) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float scale = getScale();
		float curCenterWid = defaultWidth * scale;
		float curCenterHei = defaultHeight * scale;
		// The centre card is centred on the full screen width, not on the view's own width.
		centerRect.left = (dm.widthPixels - curCenterWid) / 2;
		centerRect.top = 0;
		centerRect.right = centerRect.left + curCenterWid;
		centerRect.bottom = centerRect.top + curCenterHei;
		itemOffsetWid = defaultItemGap * scale;

		// With a scale of 1.5, the spacing is 75 px and the limits are ±150 px, so drawItem shows
		// only cards within about two spacings: the centre and one neighbour on each side.
		maxLeftOffset = (int) (0 - itemOffsetWid * 2);
		maxRightOffset = (int) (itemOffsetWid * 2);

		items.clear();
		int dataIndex = 0;
		int index = 0;
		for (MedalModel keyResponse : data) {
			// index counts only the kept entries, while dataIndex counts every entry, so clicks
			// report the position in the original list.
			if (keyResponse.isHave == 1) {
				CarouselItem info = new CarouselItem();
				info.itemUrl = keyResponse.coverPath;
				info.cacheKey = Md5Utils.getMd5(info.itemUrl);
				info.index = index;
				info.srcDataIndex = dataIndex;;
				items.add(info);
				index++;
			}
			dataIndex++;
		}

		// Doubles the ring until it holds at least 6 items, for example 2 → 4 → 8; a single item
		// is never copied, and each copy's index is its new list position.
		while (items.size() > 1 && items.size() < MAX_SHOW_NUM * 2) {
			int size = items.size();
			for (int i = 0; i < size; ++i) {
				CarouselItem copy = new CarouselItem(items.get(i));
				copy.index = items.size();
				items.add(copy);
			}
		}

		for (CarouselItem info : items) {
			info.bitmap = ImageLoader.getInstance().getMemoryCache().get(info.cacheKey);
			// A missing or recycled cached bitmap is replaced by a synchronously loaded
			// placeholder until the async load for the url completes.
			if ((null == info.bitmap) || info.bitmap.isRecycled()) {
				info.bitmap = ImageProxy.loadImageSync("drawable://2130839041");
				ImageProxy.loadImage(info.itemUrl, imageLoadingListener);
			}
		}

		reset();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Touching down stops any running fling or snap. Returning true lets this view receive the
		// rest of the gesture.
		scroller.forceFinished(true);
		isFling = false;
		isAdjusting = false;
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (items.isEmpty()) {
			return true;
		}
		// Only a tap inside the centre card's current rectangle counts as a click.
		if (items.get(centerIndex).curPos.contains(e.getX(), e.getY())) {
			if (this.onItemClickListener != null) {
				onItemClickListener.onItemClicked(items.get(centerIndex).srcDataIndex);
			}
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		log("----------------------onScroll()");
		// distanceX is the previous position minus the current one, so it is negated to move the
		// cards with the finger.
		moveHorizontal(0 - distanceX);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		log("----------------------onFling()");
		flingHorizontal(velocityX);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = gestureDetector.onTouchEvent(event);
		if (result) {
			return result;
		} else {
			return super.onTouchEvent(event);
		}
	}

	private void flingHorizontal(float velocityX) {
		log("----------flingHorizontal() velocityX:" + velocityX);
		// Quartered velocity makes flings travel a shorter distance. The Scroller starts at 0, so
		// lastScrollX is reset to turn its positions into per-frame deltas.
		float velocity = velocityX / 4;
		synchronized (this) {
			lastScrollX = 0;
			scroller.fling(0, 0, (int) velocity, 0, Integer.MIN_VALUE,
					Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
			isFling = true;
			postInvalidate();
		}
	}

	private void adjustPositon() {
		if (items.isEmpty()) {
			return;
		}
		int startX = (int) items.get(centerIndex).offsetX;
		log("======================= adjustPositon: startX:" + startX);
		scroller.forceFinished(true);
		// Offsets within 5 px are left as they are; otherwise the scroll moves the centre card by
		// its own negative offset back to 0.
		if (Math.abs(startX) > 5) {
			lastScrollX = 0;
			scroller.startScroll(0, 0, 0 - startX, 0);
			isAdjusting = true;
			postInvalidate();
		}
	}

	public void reset() {
		onChangeCenterIndex(0);

		// Places items at multiples of the spacing on both sides of index 0. With 6 items, i runs
		// 0..2, putting items 1 and 2 at +1 and +2 spacings and items 5 and 4 at -1 and -2
		// spacings.
		for (int i = 0; i <= (items.size() + 1) / 2 - 1; ++i) {
			CarouselItem item = getItem(centerIndex - i);
			initItem(item, 0 - i);
			item = getItem(centerIndex + i);
			initItem(item, i);
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		log(String.format(
				"----------------------computeScroll, scroller isFinished:%b, computeScrollOffset:%b",
				scroller.isFinished(), scroller.computeScrollOffset()));
		// Each frame applies the scroller's movement since the previous frame, and the redraw
		// posted by moveHorizontal brings computeScroll back until the scroller finishes. A
		// finished fling then starts the snap, and a finished snap just clears its flag.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int currX = scroller.getCurrX();
			log("computeScroll, curScrollX:" + scroller.getCurrX()
					+ ", lastScrollY:" + lastScrollX);
			moveHorizontal(currX - lastScrollX);
			lastScrollX = currX;
		} else if (isFling) {
			isFling = false;
			adjustPositon();
		} else if (isAdjusting) {
			isAdjusting = false;
		}
	}

	private void moveHorizontal(float distanceX) {
		if (items.size() <= 1) {
			return;
		}
		log("moveHorizontal() distanceX:" + distanceX);
		// Ceil of half the ring size on each side covers every item, so all offsets stay spaced
		// evenly from the centre.
		int redrawCount = (items.size() + 1) / 2;
		items.get(centerIndex).offsetX += distanceX;
		updateItem(getItem(centerIndex));
		float centerItemOffset = items.get(centerIndex).offsetX;

		for (int i = 1; i <= redrawCount; ++i) {
			CarouselItem item = getItem(centerIndex - i);
			item.offsetX = centerItemOffset - i * itemOffsetWid;
			updateItem(getItem(centerIndex - i));

			item = getItem(centerIndex + i);
			item.offsetX = centerItemOffset + i * itemOffsetWid;
			updateItem(getItem(centerIndex + i));
		}

		// Any item nearer to zero offset than the current centre becomes the centre, and the
		// comparison continues against it. With a spacing of 75 px and the centre dragged to -40,
		// the right neighbour at +35 takes over. The listener gets the list position and can fire
		// more than once per move.
		for (int i = 0; i < items.size(); ++i) {
			if (i != centerIndex
					&& Math.abs(items.get(i).offsetX) < Math.abs(items
							.get(centerIndex).offsetX)) {
				log("change centerIndex:" + i + ", old:" + centerIndex);
				onChangeCenterIndex(items.get(i).index);
			}
		}

		postInvalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (items.size() == 0) {
			return;
		}
		int redrawCount = (items.size() + 1) / 2;
		// Draws pairs from the outermost inward so the centre card is painted last and lies on
		// top; at i = 0 the centre is drawn twice.
		for (int i = redrawCount; i >= 0; --i) {
			CarouselItem item = getItem(centerIndex - i);
			drawItem(canvas, item);

			item = getItem(centerIndex + i);
			drawItem(canvas, item);
		}
	}

	private void drawItem(Canvas canvas, CarouselItem item) {
		// Cards within 10 px of two spacings from centre are skipped.
		if (item.offsetX <= maxLeftOffset + 10
				|| item.offsetX >= maxRightOffset - 10) {
			return;
		}
		if (item.bitmap == null || item.bitmap.isRecycled()) {
			return;
		}
		// The whole bitmap is scaled into the card's current rectangle.
		item.srcRect.left = 0;
		item.srcRect.top = 0;
		item.srcRect.right = item.bitmap.getWidth();
		item.srcRect.bottom = item.bitmap.getHeight();

		canvas.drawBitmap(item.bitmap, item.srcRect, item.curPos, null);
	}

	private CarouselItem getItem(int index) {
		if (items.size() == 0) {
			return null;
		}
		// Wraps any index into the ring; with 6 items, -1 maps to 5 and 7 maps to 1. The result is
		// null when the ring is empty.
		while (index < 0) {
			index += items.size();
		}

		while (index >= items.size()) {
			index -= items.size();
		}

		return items.get(index);
	}

	private void initItem(CarouselItem item, int offsetIndex) {
		item.offsetX = offsetIndex * itemOffsetWid;
		updateItem(item);
	}

	private void updateItem(CarouselItem item) {
		float itemOffsetX = item.offsetX;
		float posx = item.offsetX * 0.5f;
		// The scale shrinks with distance. With a height of 1173 px and an offset of 75 px, the
		// scale is about 0.936 and the card drops 37.5 px.
		item.scale = 1 - Math.abs(2 * posx) / centerRect.height();

		float wid = centerRect.width() * item.scale;
		float hei = centerRect.height() * item.scale;
		item.curPos.top = centerRect.top + Math.abs(posx);
		item.curPos.bottom = item.curPos.top + hei;
		// Left-side cards keep their left edge shifted by the offset and right-side cards keep
		// their right edge shifted, so each shrunken neighbour sticks out on its own side.
		if (itemOffsetX < 0) {
			item.curPos.left = itemOffsetX + centerRect.left;
			item.curPos.right = item.curPos.left + wid;
		} else {
			item.curPos.right = itemOffsetX + centerRect.right;
			item.curPos.left = item.curPos.right - wid;
		}
	}

	private void onChangeCenterIndex(int newCenterIndex) {
		centerIndex = newCenterIndex;
		// Notifies even when the index is unchanged, as happens in reset.
		if (onItemChangeListener != null) {
			onItemChangeListener.onItemChanged(newCenterIndex);
		}
	}

	private void log(String message) {
		GyLog.d(TAG, message);
	}
}
