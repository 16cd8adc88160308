/*
 * Wraps the shared ImageLoader singleton: initConfig builds its memory and disk caches and must
 * run before the display and load methods, which all go through that same instance. Each display
 * method picks a DisplayImageOptions set, either a preset or one built around a caller's drawable,
 * and ends in displayPicture, which turns server-relative and bare paths into URIs the loader can
 * read. The load methods fill the cache without showing anything, either through listeners or by
 * blocking the caller. Two BitmapProcessor classes crop decoded bitmaps to a circle or round their
 * corners before caching. lruMemoryCache and discCache are set only in initConfig and are read by
 * addCache and getDiskFile.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.belbebex.guaeng.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

public class ImageProxy {
	
	/* 显示的设置类
	 * 
	 */
	private static LruMemoryCache lruMemoryCache = null;
	/**
	 * Built by initConfig over the "imgs" folder under the app cache path; getDiskFile reads it
	 * directly, so it is null until initConfig has run.
	 */
	private static UnlimitedDiskCache discCache = null;
	private static ImageLoaderConfiguration imageLoaderConfiguration = null;
	
	/**
	 * Avatar preset: one placeholder for loading, empty URI and failure, plus a circle crop run
	 * before caching, so the cached copies are already round.
	 */
	private final static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
    	.showImageOnLoading(R.drawable.parentmode_avatar_boy_bg) //连接时显示的图片
	    .showImageForEmptyUri(R.drawable.parentmode_avatar_boy_bg) //连接图片为空时显示的图片   
	    .showImageOnFail(R.drawable.parentmode_avatar_boy_bg) // 加载失败时显示的图片
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .preProcessor(new CircleImageProcesser())
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();//图片使用的类型RGB_565
	
	/**
	 * Same as the avatar preset but with the cover placeholder and no crop.
	 */
	private final static DisplayImageOptions coverOptions = new DisplayImageOptions.Builder()
    	.showImageOnLoading(R.drawable.book_default_img) //连接时显示的图片
	    .showImageForEmptyUri(R.drawable.book_default_img) //连接图片为空时显示的图片   
	    .showImageOnFail(R.drawable.book_default_img) // 加载失败时显示的图片
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();//图片使用的类型RGB_565
	
	/**
	 * No placeholders; used by the plain display overloads, the load methods and the blocking
	 * loads.
	 */
	private final static DisplayImageOptions commonOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
	    .cacheOnDisk(true)
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();//图片使用的类型RGB_565
	
	/**
	 * Shared listener that pauses the loader queue while a list scrolls or flings. It wraps
	 * ImageLoader.getInstance() at class load, which is the same singleton that initConfig
	 * configures later.
	 */
	private static PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
	
	/**
	 * Puts a bitmap made elsewhere into the loader's memory cache, keyed by the current time in
	 * milliseconds rather than by any URI. Two bitmaps added in the same millisecond share a key,
	 * so the later one replaces the earlier. The call is ignored before initConfig and for null or
	 * recycled bitmaps.
	 */
	public static void addCache(Bitmap bitmap){
		if(lruMemoryCache==null || bitmap==null || bitmap.isRecycled())
			return;
		lruMemoryCache.put(System.currentTimeMillis() + "", bitmap);
	}
	
	/**
	 * 清除图片磁盘缓存
	 */
	public static void clearDiscCache(){
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * 清除图片内存缓存
	 */
	public static void clearMemoryCache(){
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	/**
	 * 显示头像图片
	 * @param imageView
	 * @param uri
	 */
	public static void displayAvatar(final ImageView imageView,
            				final String uri){
		displayPicture(imageView,uri,avatarOptions,null);
	}
	
	/**
	 * 显示头像图片
	 * @param imageView
	 * @param uri
	 * @param defRes 默认图标id
	 */
	public static void displayAvatar(final ImageView imageView,
            final String uri,int defRes){
		// Fresh options are built on each call so the caller's drawable serves for loading, empty
		// URI and failure; otherwise this matches avatarOptions, including the circle crop.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
    	.showImageOnLoading(defRes) //连接时显示的图片
	    .showImageForEmptyUri(defRes) //连接图片为空时显示的图片   
	    .showImageOnFail(defRes) // 加载失败时显示的图片
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .preProcessor(new CircleImageProcesser())
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();//图片使用的类型RGB_565
		displayPicture(imageView,uri,options,null);
	}
	
	/**
	 * 显示列表封皮图片
	 * @param imageView
	 * @param uri
	 */
	public static void displayCover(final ImageView imageView,
            				final String uri){
		displayPicture(imageView,uri,coverOptions,null);
	}
	
	/**
	 * 显示普通图片
	 * @param imageView
	 * @param uri
	 */
	public static void displayImage(final ImageView imageView,
            				final String uri){
		//防止因listview的重用导致的图片重用，所以在加载图片前先设置imageView的Bitmap为空
		imageView.setImageBitmap(null);
 		displayPicture(imageView,uri,commonOptions,null);
	}
	
	/**
	 * 显示普通图片
	 * @param imageView
	 * @param uri
	 * @param listerner
	 */
	public static void displayImage(final ImageView imageView,
            final String uri,final ImageLoadingListener listerner){
		//防止因listview的重用导致的图片重用，所以在加载图片前先设置imageView的Bitmap为空
		imageView.setImageBitmap(null);
		displayPicture(imageView,uri,commonOptions,listerner);
	}
	
	/**
	 * 显示普通图片,带默认的图片
	 * @param imageView
	 * @param uri
	 * @param defRes 默认图标id
	 */
	public static void displayImage(final ImageView imageView,
            final String uri,int defRes){
		// Like coverOptions but with the caller's drawable as placeholder. Unlike the two-argument
		// overload, this one does not clear the view first; the loading drawable is shown instead.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
    	.showImageOnLoading(defRes) //连接时显示的图片
	    .showImageForEmptyUri(defRes) //连接图片为空时显示的图片   
	    .showImageOnFail(defRes) // 加载失败时显示的图片
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();//图片使用的类型RGB_565
		displayPicture(imageView,uri,options,null);
	}
	
	/**
	 * 显示普通图片,带默认的图片，带监听器
	 * @param imageView
	 * @param uri
	 * @param lister
	 * @param defRes 默认图标id
	 */
	public static void displayImage(final ImageView imageView,
            final String uri,final ImageLoadingListener lister,int defRes){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
    	.showImageOnLoading(defRes) //连接时显示的图片
	    .showImageForEmptyUri(defRes) //连接图片为空时显示的图片   
	    .showImageOnFail(defRes) // 加载失败时显示的图片
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();//图片使用的类型RGB_565
		//防止因listview的重用导致的图片重用，所以在加载图片前先设置imageView为默认图片
		imageView.setImageResource(R.drawable.level_default_img);
		// The view was just set to a fixed level drawable, not to defRes, so defRes appears only
		// once the loader applies these options.
		displayPicture(imageView,uri,options,lister);
	}
	
	/**
	 * 显示并缓存图片
	 * @param imageView 
	 * @param uri 
	 * @param build 显示Options
	 */
	public static void displayPicture(final ImageView imageView, 
										final String uri,
										final DisplayImageOptions build,
										final ImageLoadingListener listener){
		// A null view makes the call a no-op, and no listener callback runs.
		if(imageView != null){
			String imgUri = uri;
			//处理本地图片类型
			if(!TextUtils.isEmpty(uri)){
				// Paths starting with "group1/" are relative to the image server, so
				// AppConfig.imageServerUrl is put in front of them.
				if(uri.startsWith("group1/")){
					imgUri = AppConfig.imageServerUrl + uri; 
				}
				if(!(imgUri.startsWith("http://") || imgUri.startsWith("https://") || 
						imgUri.startsWith("file:///") || imgUri.startsWith("content://")
						|| imgUri.startsWith("assets://") ||imgUri.startsWith("drawable://"))){
					imgUri = "file:///" + imgUri;
				}
			}
			// A null or empty uri reaches the loader unchanged, and the loader then shows the
			// options' empty-URI drawable if one is set.
			ImageLoader.getInstance().displayImage(imgUri, imageView,build,listener);
		}
	}
	
	public static void displayResImage(final ImageView imageView, int resId,boolean sync) {
		String uri = "drawable://" + resId;
		// With sync set, a blocking load runs first on the calling thread and its bitmap is
		// dropped; the display below is issued in both cases.
		if(sync){
			ImageLoader.getInstance().loadImageSync(uri,commonOptions);
		}
		ImageProxy.displayPicture(imageView,uri,commonOptions,null);
	}
	
	public static void displayRoundImage(final ImageView imageView,
            final String uri,float roundPx){
		// -1 makes RoundImageProcesser keep the decoded bitmap's own size.
		int w = -1;//不做等比缩放
		int h = -1;//不做等比缩放
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .showImageOnLoading(R.drawable.book_default_img) //连接时显示的图片
	    .showImageForEmptyUri(R.drawable.book_default_img) //连接图片为空时显示的图片   
	    .showImageOnFail(R.drawable.book_default_img)//加载失败时显示的图片
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565);
		// imageView must be non-null here, unlike in displayPicture. MATCH_PARENT and WRAP_CONTENT
		// are negative, so they also fall back to the bitmap size, while fixed params of e.g. 200
		// by 100 pixels make every result 200 by 100.
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		if(params!=null){
			w = params.width;
			h = params.height;
		}
		// A new processor is made on each call, carrying this view's size and radius.
		builder.preProcessor(new RoundImageProcesser(w,h,roundPx));
		//防止因listview的重用导致的图片重用，所以在加载图片前先设置imageView的Bitmap为空
		imageView.setImageBitmap(null);
	    displayPicture(imageView,uri,builder.build(),null);
	}
	
	/**
	 * 获取磁盘中的某张图片的File对象
	 * @param uri 
	 */
	public static File getDiskFile(final String uri){
		// The lookup uses the URI exactly as given, so it must match the string the loader
		// received after displayPicture's rewriting. It needs initConfig to have run first, since
		// discCache is null until then.
		File f = discCache.get(uri);
		return f;
	}
	
	public static PauseOnScrollListener getPauseOnScrollListener(){
		return pauseOnScrollListener;
	}
	
	/**
	 * 图片读取之前初始化设置
	 * 
	 * @param context
	 */
	public static void initConfig(Context context) {
		//图片内存缓存大小
		long maxMemory = Runtime.getRuntime().maxMemory();
	    // The memory cache gets one sixteenth of the heap limit but at least 10 MB. For example, a
	    // 512 MB heap gives 32 MB, while a 128 MB heap gives 8 MB, which is raised to 10 MB.
	    int maxSize = 1024 * 1024 * 10;
	    int imageSize = (int) (maxMemory / 16);
	    if (imageSize > maxSize) {
	    	maxSize = imageSize;
	    }
	    
	    HashMap<String, String> hash = new HashMap<String, String>();
	    String psRet = AppEnvironment.deviceName + "_" + maxMemory / 1024 + "K/" +
	    		maxSize / 1024 + "K(" + AppEnvironment.screenHeight + "*" + AppEnvironment.screenWidth + ")";
	    // The key groups heaps in 100 MB steps, e.g. 256 MB gives "imagecache2XXM". The value
	    // records the device name, heap and cache size in KB, and the screen size.
	    hash.put("imagecache" + maxMemory / 1024 / 1024 / 100 + "XXM", psRet);
	    maxSize = (maxMemory <= -402653184L) ? (int) (maxMemory / 4) : maxSize;
	    GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), 
	    			"AppLogcat", hash);
	    
	    // Device and screen reporting each sit in their own try, so a failure there cannot stop
	    // the cache setup below.
	    try {
		    HashMap<String, String> deviceHash = new HashMap<String, String>();
		    String manufacturer = Build.MANUFACTURER;
		    // The manufacturer's name is removed from the model string, and the format
		    // left-justifies the result in ten characters.
		    String model = Build.MODEL.replace(manufacturer, "");
		    DecimalFormat formater = new DecimalFormat("0.0");
		    String deviceInfoRet = String.format("%-10s|%-5s|%dx%d|%d|%s|%s/%s|%dM",
		    		model,
		    		Build.VERSION.RELEASE, 
		    		AppEnvironment.screenWidth,
		    		AppEnvironment.screenHeight,
		    		AppEnvironment.densityDpi,
		    		formater.format(AppEnvironment.density),
		    		formater.format(AppEnvironment.screenWidth / AppEnvironment.density),
		    		formater.format(context.getResources().getDimension(R.dimen.dimen_type)),
		    		maxMemory / 1024 / 1024);
		    // The key carries the manufacturer; the value holds model, OS release, screen, density
		    // and heap in MB.
		    deviceHash.put("FC:" + manufacturer, deviceInfoRet);
		    GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), 
		    			"DeviceInfo", deviceHash);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	    try{
	    	
	    	DisplayMetrics dm = context.getResources().getDisplayMetrics();  
	    	
	    	//最短边
	    	int mn = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
	    	//最长边
	    	int mx = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
	    	
	    	HashMap<String, String> screenHash = new HashMap<String, String>();
	    	DecimalFormat formater = new DecimalFormat("0.0");
	    	// The short and long sides are zero-padded to four digits, followed by dpi, density,
	    	// scaled density and both sides in dp. For example, 1080 by 1920 at density 3.0 gives
	    	// "1080x1920|480|3.0|3.0|w360|h640".
	    	String ret = String.format("%04dx%04d|%d|%s|%s|w%d|h%d", 
	    			mn, mx, dm.densityDpi, formater.format(dm.density), formater.format(dm.scaledDensity), (int)(mn / dm.density), (int)(mx / dm.density));
	    	screenHash.put("screen_new", ret);
	    	screenHash.put("dpi",  dm.densityDpi+"");
	    	// swdp is worked out from pixels and density, while swdp_new is the smallest-width dp
	    	// that the configuration reports.
	    	screenHash.put("swdp",  (int)(mn / dm.density) + "");
	    	screenHash.put("swdp_new", context.getResources().getConfiguration().smallestScreenWidthDp + "");
	    	String factory = Build.MANUFACTURER.toLowerCase();
	    	screenHash.put("factory", factory);
	    	String model = Build.MODEL.toLowerCase();
	    	screenHash.put("model_new", String.format("%04dx%04d|%d|w%d|%dM|%s|%s", 
	    			mn, mx, dm.densityDpi, (int)(mn / dm.density), (maxMemory / 1024 / 1024), factory, model));
	    	screenHash.put("os",  Build.VERSION.RELEASE);
	    	GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppAnalyse", screenHash);
	    	
	    }catch(Exception e){e.printStackTrace();}
	    
	    GyLog.d("=========================================== maxMemory:" + (maxMemory / 1024 / 1024) + "M");
	    GyLog.d("=========================================== imageMemoryCacheSize:" + (maxSize / 1024 / 1024) + "M");
	    
		//图片内存缓存
		lruMemoryCache = new LruMemoryCache(maxSize);
		
	    //图片磁盘文件缓存
	    File discDir = new File(AppEnvironment.cachePath, "imgs");
	    // No reserve directory is given, and file names are MD5 hashes of each URI. The
	    // configuration below uses four worker threads below normal priority and LIFO order, so
	    // the most recently requested images load first.
	    discCache = new UnlimitedDiskCache(discDir, null, new Md5FileNameGenerator());
		//网络工作线程
		imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.diskCache(discCache)
		.diskCacheSize(30 * 1024 * 1024)
		.memoryCache(lruMemoryCache)
		.threadPoolSize(4)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();
		
		//初始化
		ImageLoader.getInstance().init(imageLoaderConfiguration);
	}

	/**
	 * Does nothing for an empty uri; targetSize sets the size that the decode samples down toward.
	 */
	public static void loadImage(ImageSize targetSize, final String uri,ImageLoadingListener listener) {
		 if(!TextUtils.isEmpty(uri))
			 ImageLoader.getInstance().loadImage(uri,targetSize,commonOptions,listener);
	}
	
	/**
	 * 读取图片以使之存在缓存中
	 * @param uri
	 * @param imageView 用于获取imageview的宽高值
	 */
	public static void loadImage(final String uri,final ImageView imageView){
		if(!TextUtils.isEmpty(uri)){
			loadImage(uri,imageView,null);
		}
	}
	
	/**
	 * 读取图片以使之存在缓存中
	 * @param uri
	 * @param imageView 用于获取imageview的宽高值
	 * @param listerner 读取后的回调
	 */
	public static void loadImage(final String uri,final ImageView imageView,final ImageLoadingListener listerner){
		if(!TextUtils.isEmpty(uri)){
			if(imageView!=null){
				// ImageViewAware reads the view's size, so the bitmap is decoded to fit the view
				// even though it is never set on it.
				ImageAware imageAware = new ImageViewAware(imageView);
	        	ImageSize targetSize = new ImageSize(imageAware.getWidth(), imageAware.getHeight()); // result Bitmap will be fit to this size
				ImageLoader.getInstance().loadImage(uri,targetSize,commonOptions,listerner);
			}else{
				// Without a view, the decode is sized by the configuration's maximum image size.
				ImageLoader.getInstance().loadImage(uri,commonOptions,listerner);
			}
		}
	}
	
	/**
	 * 读取图片以使之存在缓存中
	 * @param uri
	 * @param listerner 读取后的回调
	 */ 
    public static void loadImage(final String uri,final ImageLoadingListener listerner){
    	if(!TextUtils.isEmpty(uri)){
    		 // No options are passed, so the configuration's default display options apply instead
    		 // of commonOptions.
    		 ImageLoader.getInstance().loadImage(uri,listerner);
    	}
	}
    
    /**
     * Loads the image into the cache and hands it to onImageLoaded: the bitmap on success, or null
     * with the failure's cause. A cancelled load gives no callback.
     */
    public static void loadImage(final String uri, final ImageLoadListener imageLoadListener) {
    	// An empty uri gives no callback at all. imageLoadListener is called without a null check,
    	// so it must be non-null.
    	if(!TextUtils.isEmpty(uri)){
    		ImageLoader.getInstance().loadImage(uri, commonOptions, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// A null FailReason or cause yields a null exception. An Exception cause is
					// passed on as it is, and any other Throwable, such as an Error, is wrapped in
					// a new Exception.
					Throwable cause = failReason == null ? null : failReason.getCause();
					imageLoadListener.onImageLoaded(imageUri, null,
							cause instanceof Exception ? (Exception) cause : cause == null ? null : new Exception(cause));
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					imageLoadListener.onImageLoaded(imageUri, loadedImage, null);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
    	}
	}

    public static void loadImage2(final String uri,final ImageLoadListener imageLoadListener){
    	if(!TextUtils.isEmpty(uri)){
    		// With a null imageLoadListener the load still runs with no listener, which only fills
    		// the cache.
    		ImageLoadingListener ImageLoadingListener = null;
    		if(null!=imageLoadListener){
    			ImageLoadingListener = new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// A failure reports a null bitmap and no reason.
						if(null!=imageLoadListener)
							imageLoadListener.onResult(null);
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if(null!=imageLoadListener)
							imageLoadListener.onResult(loadedImage);
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				};
    		}
    		 ImageLoader.getInstance().loadImage(uri,commonOptions,ImageLoadingListener);
    	}
	}
    
    public static Bitmap loadImageSync(final String uri){
		Bitmap bitmap = null;
    	if(!TextUtils.isEmpty(uri)){
    		// Blocks the calling thread; the result is null for an empty uri or when loading
    		// fails.
    		bitmap =  ImageLoader.getInstance().loadImageSync(uri,commonOptions);
    	}
		return bitmap;
	}
    
	/**
	 * 
	 * 同步读取图片
	 * 
	 * @param uri
	 * @return
	 */
	public static Bitmap loadImageSync(String uri, int maxWidth, int maxHeight) {
		Bitmap bitmap = null;
		// An empty uri returns null. A size is applied only when both bounds are positive, e.g. 0
		// by 300 falls back to the unsized load.
		if (TextUtils.isEmpty(uri)) {
			
		} else if (maxWidth > 0 && maxHeight > 0) {
			//会自动缓存
			ImageSize targetSize = new ImageSize(maxWidth, maxHeight); 
			bitmap = ImageLoader.getInstance().loadImageSync(uri, targetSize, commonOptions);
			
		} else {
			//会自动缓存
			bitmap = ImageLoader.getInstance().loadImageSync(uri, commonOptions);
		}
		return bitmap;
	}
    
	public static void pause(){
		// Queued tasks wait until resume; the shared scroll listener calls these same pause and
		// resume methods on the loader.
		ImageLoader.getInstance().pause();
	}
	
	public static void resume(){
		ImageLoader.getInstance().resume();
	}
	
	/**
	 * loadImage2 calls onResult, loadImage(String, ImageLoadListener) calls onImageLoaded; a
	 * listener overrides the one it is given to.
	 */
	public interface ImageLoadListener {
		public default void onResult(Bitmap bitmap) {
		}

		public default void onImageLoaded(String imageUrl, Bitmap bitmap, Exception exception) {
		}
	}
	
	/**
	 * 裁剪成圆形图片 处理器
	 * */
	public static class CircleImageProcesser implements BitmapProcessor {

		/**
		 * Centre-crops the bitmap to a square of its shorter side. For example, 300 by 200 gives
		 * size 200, dx 50 and dy 0, so the source rectangle runs from 50,0 to 250,200.
		 */
		@Override
        public Bitmap process(Bitmap bmp) {
			if(bmp!=null){
			int size = Math.min(bmp.getWidth(), bmp.getHeight());
            // ARGB_8888 is needed because the area outside the circle must stay transparent, and
            // RGB_565 has no alpha.
            Bitmap output = Bitmap.createBitmap(size, size,Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            int dx =(bmp.getWidth()-size)/2;
            int dy =(bmp.getHeight()-size)/2;
            final Rect srcRect = new Rect(dx, dy,dx+size, dy+ size); 
            final Rect dstRect = new Rect(0, 0, size, size); 
            final RectF r = new RectF(dstRect); 

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0); 
            // A corner radius of half the side turns the rounded rectangle into a circle.
            canvas.drawRoundRect(r, size / 2, size / 2, paint); 
            // SRC_IN then keeps the bitmap only where the circle was painted.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
            canvas.drawBitmap(bmp, srcRect, dstRect, paint);
            // The input is recycled and the loader goes on with the returned bitmap, so bmp must
            // not be used afterwards.
            if (output != bmp)
            	bmp.recycle();
            return output;
			}
            // Null input is returned unchanged.
            return bmp;
        }
	}
	
	/**
	 * 裁剪成圆角图片 处理器
	 * */
	public static class RoundImageProcesser implements BitmapProcessor {
		/**
		 * Output size in pixels; zero or negative means the source bitmap's own size is used.
		 */
		private int wid;
		private int hei; 
		private float cornerRadius;
		public RoundImageProcesser(int wid,int hei,float cornerRadius){
			this.wid = wid;
			this.hei = hei;
			this.cornerRadius = cornerRadius;
		}
		@Override
        public Bitmap process(Bitmap bmp) {
			if(bmp!=null){
				int w = wid>0?wid:bmp.getWidth();
				int h = hei>0?hei:bmp.getHeight();
	            Bitmap output = Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_8888);
	            final Canvas canvas = new Canvas(output);
	            final Paint paint = new Paint();
	            // The whole source is scaled into w by h without cropping, so the aspect ratio
	            // changes when the two differ.
	            final Rect srcRect = new Rect(0, 0,bmp.getWidth(), bmp.getHeight()); 
	            final Rect dstRect = new Rect(0, 0, w, h); 
	            final RectF r = new RectF(dstRect); 

	            paint.setAntiAlias(true);
	            canvas.drawARGB(0, 0, 0, 0); 
	            // The radii are capped at half the source's width and height, not the output's.
	            // For example, radius 20 on a 30 by 100 source gives 15 and 20.
	            canvas.drawRoundRect(r, Math.min(cornerRadius,bmp.getWidth()/2), Math.min(cornerRadius,bmp.getHeight()/2), paint); 
	            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
	            canvas.drawBitmap(bmp, srcRect, dstRect, paint);
	            if (output != bmp)
	            	bmp.recycle();
	            return output;
			}
            return bmp;
        }
	}
	
}
