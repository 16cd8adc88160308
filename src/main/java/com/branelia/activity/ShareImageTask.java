/*
 * Shares to WeChat from an AdvertH5Activity. On a background thread, it reads a title, image URL
 * and link from the params and downloads the image. On the main thread, it hides loading,
 * registers the activity's actionListener as an auto-unregistered observer, and then shares either
 * the bare image or a web page with a thumbnail.
 */
package com.branelia.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branelia.util.WeChatShare;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageUtils;

class ShareImageTask extends AsyncTask<String,Void,Void> {

	final AdvertH5Activity activity;
	
	ShareImageTask(AdvertH5Activity act) {
		activity = act;
	}
	private String title = null, shareUrl = null;
	private String imageUrl = null;
	private Bitmap bitmap = null;
	
	protected Void loadShareImage(String... params) {
		// With fewer than three params, every field stays null and the post step takes the
		// web-page branch.
		if(params == null || params.length < 3) {
			return null;
		}
		
		title = params[0];
		imageUrl = params[1];
		shareUrl = params[2];
		bitmap = ImageUtils.loadBitmap(imageUrl);
		return null;
	}
	
	protected void publishShare(Void result) {
		super.onPostExecute(result);
		activity.showLoading(false);
		
		activity.addAutoUnregisterObserver(activity.actionListener);
	
		int type = 1;
		// A downloaded image whose title or link is missing is shared as a plain image; otherwise
		// a web page is shared, with the app name as a fallback title.
		if(bitmap != null && (TextUtils.isEmpty(title) || TextUtils.isEmpty(shareUrl))) {
			WeChatShare.getInstance().shareImage(bitmap, type);
		}else {
			if (TextUtils.isEmpty(title)) {
				this.title = activity.getString(R.string.app_name);
			}
			
			if(bitmap != null && !bitmap.isRecycled()){
				// The image is scaled to 120 by 120 to serve as the page thumbnail; a failed
				// download leaves it null.
				bitmap = ImageUtils.resizeBitmap(bitmap, 120, 120);
			}
			
			
			WeChatShare.getInstance().shareWebpage(shareUrl, title, bitmap, "", type);

		}
	}
	
	@Override
	protected Void doInBackground(String... params) {
		return loadShareImage(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		activity.showLoading(false);
	}

	@Override
	protected void onPostExecute(Void result) {
		publishShare(result);
	}

	
}
