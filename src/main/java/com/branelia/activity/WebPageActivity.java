/*
 * Shows a URL in a WebView on a full page whose title bar, back icon, finish button, loading
 * indicator and orientation come from intent extras. The static starters write the extras "extra0"
 * to "extra6"; onCreate reads them, injects the views and builds the page in initViews.
 * configureWebView attaches WebPageChromeClient, which routes a page's file input to the image
 * picker. onActivityResult resolves the picked image to a path, shrinks it with compressImage and
 * answers the page through uploadCallback. The back key walks the WebView history before it leaves
 * the page.
 */
package com.branelia.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.branelia.util.LayoutOrientation;
import com.branelia.util.ScaleUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

public class WebPageActivity extends BaseFragmentActivity {

	/**
	 * Comes from extra2. onResume requests landscape when it is true and portrait when it is
	 * false, so a missing extra means portrait.
	 */
	private boolean landscape;
	private String url;
	private String title;
	/**
	 * Comes from extra3. Only a value above 0 replaces the back icon and gives it a click
	 * listener.
	 */
	private int iconResId;
	/**
	 * Comes from extra5, which only launchPage sets; false hides titleLayout.
	 */
	private boolean showTitleLayout = false;
	/**
	 * Comes from extra6, which only startPageWithFinishButton sets; it shows or hides both the
	 * finish button and its layout.
	 */
	private boolean showFinishButton;
	
	@ResId(R.id.webpage_progressbar)
	ProgressBar progressBar;
	@ResId(R.id.loading2h5)
	RelativeLayout loadingLayout;
	@ResId(R.id.title_layout)
	private View titleLayout;
	
	@ResId(R.id.btn_back)
	private ImageView backButton;

	@ResId(R.id.web_finish)
	private ImageView finishButton;
	
	@ResId(R.id.web_finish_layout)
	private LinearLayout finishLayout;
	
	@ResId(R.id.webView)
	private WebView webView;
	/**
	 * Comes from extra4. True shows the full loading layout and keeps the progress bar hidden, and
	 * WebPageChromeClient then stops feeding the bar.
	 */
	boolean useLoadingLayout;
	private static HashMap<String, String> cache = new HashMap<String, String>();
	
	/**
	 * Set by WebPageChromeClient when the page's file input opens the album. Answered at most once
	 * in onActivityResult and then cleared. While it is null, a picked image is ignored.
	 */
	ValueCallback<Uri[]> uploadCallback;
	
	/**
	 * Turns the extras into view state and starts the first load. It needs the injected views, so
	 * onCreate calls it last.
	 */
	private void initViews() {
		if(showFinishButton) {
			
			finishButton.setVisibility(View.VISIBLE);
			finishLayout.setVisibility(View.VISIBLE);
		} else {
			finishButton.setVisibility(View.GONE);
			finishLayout.setVisibility(View.GONE);
		}
		
		finishButton.setOnClickListener(new WebPageCloseClickListener(this));
		
		titleLayout.setVisibility(showTitleLayout?View.VISIBLE:View.GONE);
		
		// The icon's pixel size is multiplied by ScaleUtils.getMaxScale() and truncated, so a 41
		// by 40 bitmap at scale 1.5 gets a 61 by 60 button. If the resource does not decode, the
		// back button is hidden instead.
		if(this.iconResId > 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), this.iconResId);
			if(bitmap != null) {
				int originalWidth = bitmap.getWidth();
				int originalHeight = bitmap.getHeight();
				ViewGroup.LayoutParams params = backButton.getLayoutParams();
				
				params.width = (int)(originalWidth * ScaleUtils.getMaxScale());
				params.height = (int)(originalHeight * ScaleUtils.getMaxScale());

				backButton.setLayoutParams(params);
				backButton.setImageBitmap(bitmap);
				backButton.setOnClickListener(new WebPageBackClickListener(this));	
			} else {
				backButton.setVisibility(View.GONE);
			}
		}
		
		// Only one loading indicator shows at a time: either the loading layout or the progress
		// bar.
		if (useLoadingLayout) {
			loadingLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			loadingLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
		
		// Settings and clients are installed before loadUrl so that the first page load already
		// uses them.
		configureWebView(webView);
		
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_page);
		
		// A missing extra falls back to null for the strings and to false or 0 for the rest. For
		// example, startPageWithFinishButton never sets extra2, extra3 or extra5, which gives
		// portrait, no custom icon and no title bar.
		this.title = getIntent().getStringExtra("extra0");
		this.url = getIntent().getStringExtra("extra1");
		this.landscape = getIntent().getBooleanExtra("extra2", false);
		this.iconResId = getIntent().getIntExtra("extra3", 0);
		this.useLoadingLayout = getIntent().getBooleanExtra("extra4", false);
		this.showTitleLayout = getIntent().getBooleanExtra("extra5", false);
		this.showFinishButton = getIntent().getBooleanExtra("extra6", false);
		// Injection fills the @ResId fields from the content view, so it must come after
		// setContentView and before initViews.
		Injector.inject(this);
		

		initViews();
	}

	/**
	 * Opens the page in portrait with no custom icon, the loading layout on and the title bar
	 * hidden, through startPageWithIcon.
	 */
	public static void startPage(Context ctx, String title, String url) {
		startPageWithIcon(ctx, title, url, false, 0);
	}
	
	/**
	 * Builds its own intent: the loading layout is always on, and show decides whether the finish
	 * button appears.
	 */
	public static void startPageWithFinishButton(Context ctx, String title, String url, boolean show) {
		Intent intent = new Intent(ctx, WebPageActivity.class);
		intent.putExtra("extra0", title);
		intent.putExtra("extra1", url);
		intent.putExtra("extra4", true);
		intent.putExtra("extra6", show);
		
		ViewUtils.startActivityWithAnimation(ctx, intent, LayoutOrientation.HORIZONTAL);
	}

	/**
	 * @param landscape 是否横屏
	 */
	public static void startPageWithIcon(Context ctx, String title, String url, boolean landscape, int iconResId) {
		// Forces the loading layout on and the title bar off.
		launchPage(ctx, title, url, landscape, iconResId, true, false);
	}
	
	/**
	 * @param landscape 1.true : 横屏, false : 竖屏
	 */
	public static void startPageWithIconOptions(Context ctx, String title, String url, boolean landscape, int iconResId, boolean useLoading) {
		// Works like startPageWithIcon except that the caller picks the loading style.
		launchPage(ctx, title, url, landscape, iconResId, useLoading, false);
	}
	
	/**
	 * The only starter that sets the title-bar extra. It never sets extra6, so pages opened
	 * through it show no finish button.
	 */
	public static void launchPage(Context ctx, String title, String url, boolean landscape, int iconResId, boolean useLoading, boolean showTitleLayout) {
		
		Intent intent = new Intent(ctx, WebPageActivity.class);
		intent.putExtra("extra0", title);
		intent.putExtra("extra1", url);
		intent.putExtra("extra2", landscape);
		intent.putExtra("extra3", iconResId);
		intent.putExtra("extra4", useLoading);
		intent.putExtra("extra5", showTitleLayout);
		ViewUtils.startActivityWithAnimation(ctx, intent, LayoutOrientation.HORIZONTAL);
	}	

	/**
	 * Enables JavaScript, DOM storage, the database and app cache, and fits the page to the view
	 * width. Zoom is allowed, but the built-in zoom controls are off.
	 */
	private void configureWebView(WebView webView) {
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(false);
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		
		// The chrome client drives the progress bar and the album picker for file inputs.
		webView.setWebChromeClient(new WebPageChromeClient(this));
		webView.setWebViewClient(new WebPageClient(this));
	}

	/**
	 * Back steps through the WebView history while it can. On the first page, it falls through to
	 * the default handling, which leaves the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        	if(webView != null && webView.canGoBack()) {
        		webView.goBack();
        		return true;
        		
        	} else {
            	return super.onKeyDown(keyCode, event);        		
        	}
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Runs on every resume and calls setRequestedOrientation only when the current request differs
	 * from what extra2 chose.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(landscape && getRequestedOrientation() !=  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if(!landscape && getRequestedOrientation() !=  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Decodes a downsampled copy whose larger side comes near 90 dp. It writes the copy as
	 * upload.png beside the source, replacing any earlier file of that name. A file that does not
	 * decode is returned as it is.
	 */
	private File compressImage(File file){

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;//Bitmap对象不占用内存,获取图片宽高。
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);

		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;

		System.out.println("  imageWidth = "+imageWidth+" imageHeight = "+imageHeight);
		// This is the target length in dp. For example, at density 3 a 4000 by 3000 image gives
		// widthSample 4000/270 = 14 and heightSample 3000/270 = 11.
		int maxImageLength = 90;
		int widthSample = (int)((float)imageWidth/(displayMetrics.density * maxImageLength));
		int heightSample = (int)((float)imageHeight/(displayMetrics.density * maxImageLength));
		System.out.println("widthSample = "+widthSample+" heightSample = "+heightSample);
		// The larger ratio wins so that the longer side fits. The decoder rounds inSampleSize down
		// to a power of two, so 14 acts as 8 and yields 500 by 375. A ratio below 1, as for an
		// image under 90 dp, decodes at full size.
		options.inSampleSize = widthSample>= heightSample?widthSample:heightSample;
		options.inJustDecodeBounds=false;
		Bitmap newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (newBitmap == null) {
			return file;
		}
		System.out.println("newBitmap.size = "+newBitmap.getRowBytes() * newBitmap.getHeight());


		File imgFile = new File(file.getParentFile(), "upload.png");
		try {
			// PNG is lossless, so the quality argument 50 does not change the output.
			if (newBitmap.compress(Bitmap.CompressFormat.PNG, 50, new FileOutputStream(imgFile))) {
				System.out.println("保存图片成功");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return imgFile;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Toast.makeText(this, "onActivityResult：" + requestCode + ", resultCode:" + resultCode + ", " + data, Toast.LENGTH_SHORT).show();
		// 12343 must match the request code used when the picker was started. A pick that ends
		// without RESULT_OK answers the page with no file, so that its file input opens again.
		if(requestCode == 12343 && resultCode == RESULT_OK) {
			if(this.uploadCallback == null) {
				return;
			}

			// A picker can return without data, so the URI may be null.
			Uri uri = data == null ? null : data.getData();
			if(uri != null) {
				ContentResolver cr = getContentResolver();
				// The media store's DATA column holds a file path. When a provider lacks that
				// column, getColumnIndex gives -1 and imgPath stays null.
				String[] colums = {MediaStore.Images.Media.DATA};
				Cursor cursor = cr.query(uri, colums, null, null, null);
				String imgPath = null;
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(colums[0]);
					if (columnIndex >= 0 && cursor.moveToFirst()) {
						imgPath = cursor.getString(columnIndex);
					}
					cursor.close();
				}
				System.out.println("imgPath = "+imgPath);
				// When the query gives no path, getPath makes a second attempt with the same URI.
				if(imgPath == null){
					imgPath = getPath(this, uri);
				}

				if(imgPath == null){
					return;
				}

				// The page gets a file URI for the shrunken copy, or for the original file when it
				// could not be decoded.
				File file = compressImage(new File(imgPath));
				uri = Uri.fromFile(file);
				this.uploadCallback.onReceiveValue(new Uri[]{uri});
				this.uploadCallback = null;
			}
		} else if(requestCode == 12343 && this.uploadCallback != null) {
			this.uploadCallback.onReceiveValue(null);
			this.uploadCallback = null;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
