/*
 * Inflates a wheel view and a title image into a frame layout and feeds the wheel scene categories
 * through the nested adapter. setData copies the list, builds a new adapter and selects index 0.
 * Each selection sets the adapter's current index and starts image loads for other items. The
 * adapter reads bitmaps from the image loader's memory cache under the MD5 of each path. On a miss
 * it returns a shared default cover and starts a load whose listener stores the bitmap under that
 * key and redraws the wheel. A GIF focus cover for the current item is decoded from disk into a
 * small LRU cache.
 */
package com.branelia.widget.scenewheelview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branelia.network.model.SceneCategoryModel;
import com.branelia.widget.scenewheelview.adapter.WheelAdapter;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.Md5Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class GySceneWheelView extends FrameLayout {
	
	private static final boolean DEMO_GIF = false;
	WheelView wheelView;
	ImageView titleImg;
	SceneWheelAdpater adpater;
	OnItemClickListener listener;
	ArrayList<SceneCategoryModel> items;
	/**
	 * Decoded once and shared by every instance; it is the placeholder for covers not yet cached
	 * and sets the size at which covers are requested.
	 */
	static Bitmap defaultCover = null;

	public GySceneWheelView(Context context) {
		super(context);
		init();
	}

	public GySceneWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public GySceneWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private ImageSize imageSize;
	/**
	 * The bitmap is stored under the MD5 of its URI, the key the adapter looks up, and the wheel
	 * is redrawn so the placeholder gets replaced.
	 */
	ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null && !loadedImage.isRecycled()) {
				String key = Md5Utils.getMd5(imageUri);
				ImageLoader.getInstance().getMemoryCache().put(key, loadedImage);
				if (wheelView != null) {
					wheelView.postInvalidate();
				}
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			if (wheelView != null) {
				wheelView.postInvalidate();
			}
		}
		
	};
	
/**
 * Caches like imageLoadingListener but never redraws, for preloads started by setCurrentPos.
 */
private ImageLoadingListener imageLoadingListenerNotRender = new ImageLoadingListener() {

		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null && !loadedImage.isRecycled()) {
				String key = Md5Utils.getMd5(imageUri);
				ImageLoader.getInstance().getMemoryCache().put(key, loadedImage);
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
		
	};

	private void init() {
		items = new ArrayList<SceneCategoryModel>();
		View view = LayoutInflaterUtils.inflate(getContext(),
				R.layout.widget_scene_wheel_view, null);
		addView(view);
		wheelView = (WheelView) view.findViewById(R.id.wheelview);
		titleImg = (ImageView) view.findViewById(R.id.title_img);
		titleImg.setVisibility(View.INVISIBLE);
		wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectListener() {
					@Override
					public void onWheelItemSelected(
							WheelView parent, int position) {
						setCurrentPos(position);
					}
				});
		wheelView.setOnWheelItemClickListener(new WheelView.OnWheelItemClickListener() {
			@Override
			public void onWheelItemClick(WheelView parent, int position, boolean isOld) {
					// A click is forwarded only for the item already at the adapter's current
					// index; adpater is created in setData, so that must run before the wheel
					// reports clicks.
					if (listener != null && position == adpater.getCurIndex()) {
						listener.onItemClicked(items.get(position));
					}
			}
		});
		if (defaultCover == null) {
			defaultCover = BitmapFactory.decodeResource(getResources(), R.drawable.default_scenecategory_icon);
		}
		imageSize = new ImageSize(defaultCover.getWidth(), defaultCover.getHeight());

	}
	
	public void runPaint(boolean mainActivityResume) {	
	}
	
	/**
	 * Holds at most three GIFs, since LruCache counts each entry as one by default; entryRemoved
	 * recycles a drawable once it is evicted or replaced, so a drawable must not be used after it
	 * leaves the cache.
	 */
	LruCache<String, GifDrawable> gifCaches = new LruCache<String, GifDrawable>(3) {
		@Override
		protected void entryRemoved(boolean evicted, String key, GifDrawable oldValue, GifDrawable newValue) {
			super.entryRemoved(evicted, key, oldValue, newValue);
			if (oldValue != null && !oldValue.isRecycled()) {
				oldValue.recycle();
			}
		}
	};
	
	final void loadCategoryCover(String path, boolean render) {
		ImageLoader.getInstance().loadImage(
				path,
				imageSize,
				null,
				render ? imageLoadingListener : imageLoadingListenerNotRender,
				null);
	}

	// Wraps the position around so it always falls within the item list.
	final private SceneCategoryModel getItem(int position) {
		int count = items.size();
		// Example: with 5 items, position 6 becomes 1 and position -1 becomes 4; count must be
		// above zero or the loops never end, which setCurrentPos ensures with its size check.
		while (position >= count) {
			position -= count;
		}
		while (position < 0) {
			position += count;
		}
		return items.get(position);
	}
	
	private PaintThread paintThread = null;
	/**
	 * Posts to paintHandler every 100 ms; runThread is checked once per pass, so stopThread ends
	 * the loop after the current sleep.
	 */
	static class PaintThread extends Thread {
		final GySceneWheelView owner;
		private boolean runThread = true;
		private PaintThread(GySceneWheelView owner) {
			this.owner = owner;
		}
		
		public void run() {
			while(runThread) {
				owner.paintHandler.sendEmptyMessage(0);
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		public void stopThread() {
			this.runThread = false;
		}
	}
	
	/**
	 * Built without a looper argument, so it belongs to the thread that constructs the view; each
	 * message redraws the wheel only while it is visible.
	 */
	Handler paintHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (wheelView != null && wheelView.getVisibility() == View.VISIBLE) {
				wheelView.postInvalidate();
			}
		}
	};
	
	final void setCurrentPos(int position) {
		if (items.size() > 0) {
			adpater.setCurIndex(position);
			postInvalidate();
			// Preload the images of the neighbouring categories.
			int count = items.size();
			// Example: 7 items give (7-1)/2 = 3 and 20 items give 5; the loop below runs count-1
			// times, so 7 items give 2 passes.
			count = count < 11 ? (count - 1) / 2 : 5;
			int index = 1;
			// Each pass loads the title into titleImg and both covers, without a redraw, for the
			// items at position-1 and position+1 as wrapped by getItem.
			while (index < count) {
				SceneCategoryModel categoryModel = getItem(position - 1);
				ImageProxy.loadImage(categoryModel.titleImgPath, titleImg);
				loadCategoryCover(categoryModel.coverPath, false);
				loadCategoryCover(categoryModel.focusCoverPath, false);
				
				categoryModel = getItem(position + 1);
				ImageProxy.loadImage(categoryModel.titleImgPath, titleImg);
				loadCategoryCover(categoryModel.coverPath, false);
				loadCategoryCover(categoryModel.focusCoverPath, false);

				index++;
			}
		}
	}

	public void setData(final ArrayList<SceneCategoryModel> list) {
		items.clear();
		items.addAll(list);
		// A fresh adapter with its own copy of the list and current index 0 replaces any earlier
		// one.
		adpater = new SceneWheelAdpater(this);
		adpater.setData(list);
		wheelView.setAdapter(adpater);
		setCurrentPos(0);
	}
	
	public interface OnItemClickListener {
		void onItemClicked(SceneCategoryModel item);
	}
	
	public static class SceneWheelAdpater implements WheelAdapter {
		private ArrayList<SceneCategoryModel> items;
		private int curIndex;
		final GySceneWheelView owner;

		public SceneWheelAdpater(GySceneWheelView owner) {
			this.owner = owner;
			this.items = new ArrayList<SceneCategoryModel>();
			curIndex = 0;
		}
		public void setData(ArrayList<SceneCategoryModel> list) {
			items.clear();
			items.addAll(list);
		}

		public int getCurIndex() {
			return curIndex;
		}

		public void setCurIndex(int curIndex) {
			this.curIndex = curIndex;
		}

		@Override
		public Bitmap getTitle(int index) {
			// Only the current item has a title; on a miss the load goes into titleImg with the
			// redrawing listener and null is returned until a later draw finds the cached bitmap.
			if (curIndex == index) {
				SceneCategoryModel categoryModel = items.get(index);
				String path = categoryModel.titleImgPath;
				String key = Md5Utils.getMd5(path);
				Bitmap title = ImageLoader.getInstance().getMemoryCache().get(key);
				if (title == null || title.isRecycled()) {
					ImageProxy.loadImage(path, owner.titleImg, owner.imageLoadingListener);
				} else {
					return title;
				}
			}
			return null;
		}

		@Override
		public Bitmap getBitmap(int index) {
			SceneCategoryModel categoryModel = items.get(index);
			// The current item shows its focus cover and the others their plain cover.
			String path = curIndex == index ? categoryModel.focusCoverPath : categoryModel.coverPath;
			String key = Md5Utils.getMd5(path);
			Bitmap cover = ImageLoader.getInstance().getMemoryCache().get(key);
			if (cover == null || cover.isRecycled()) {
				owner.loadCategoryCover(path, true);
				cover = defaultCover;
			}
			return cover;
		}

		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public GifDrawable getDrawable(int index) {
			if (curIndex != index) {
				return null;
			}
			SceneCategoryModel categoryModel = items.get(index);
			String path = curIndex == index ? categoryModel.focusCoverPath : categoryModel.coverPath;
			if (!path.endsWith(".gif")) {
				return null;
			}
			GifDrawable gifDrawable = null;
			String key = Md5Utils.getMd5(path);
			gifDrawable = owner.gifCaches.get(key);
			if (gifDrawable == null) {
				// The GIF is read from the image proxy's disk file, so null is returned until that
				// file exists or when decoding throws.
				File file = ImageProxy.getDiskFile(path);
				if (file != null) {
					try {
						gifDrawable = new GifDrawable(file);
						owner.gifCaches.put(key, gifDrawable);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return gifDrawable;
		}
	}
}
