/*
 * Builds a full-screen popup that offers to share a picture-book scene or story to WeChat. Either
 * constructor inflates the view, logs an "fx_ac1" event with the model's sceneId, and stores a
 * formatted title, the model's cover path as image URL, and a click link. Tapping either share
 * button logs "fx_ac2", starts a background ShareTask and dismisses the popup, while tapping the
 * root view only dismisses it. The task reads and may replace the popup's share fields, then
 * passes them to WeChatShare on the main thread.
 */
package com.branelia.widget;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.branelia.analytics.Analytics;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.HDStoryModel;
import com.branelia.util.WeChatShare;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享微信弹出窗
 * 
 */
public class WXSharePopupwindow extends PopupWindow {
	/**
	 * The two %s slots are filled in order with the model's title and cover path, and the result
	 * becomes the shared link.
	 */
	private static final String shareUnlockUrl = "http://www.share.example/buyguaguamoney/App/Index/share_href.html?title=%s&img=%s";
	/**
	 * The single %s takes the model's title to form the share title.
	 */
	private static final String shareUnlockContent = "我和宝贝正在学习绘本《%s》，快来加入绘阅一起学习吧！";
	BaseFragmentActivity mContext;
	/**
	 * A value of 0 selects the _h layout in init, and any other value selects the _v layout.
	 */
	private int mOrientation = 0;
	/**
	 * Only one of storyModel and sceneInfoModel is set, depending on which constructor ran, so
	 * jhDoShare checks both for null.
	 */
	private HDStoryModel storyModel;
	private HDSceneInfoModel sceneInfoModel;

	@ResId(R.id.wxshare_rootview)
	private ViewGroup mRootView;
	
	@ResId(R.id.sharelayout_h)
	private RelativeLayout mLayoutH;
	
	@ResId(R.id.sharelayout_v)
	private RelativeLayout mLayoutV;
	
	@ResId(R.id.sharebtn_h)
	private ImageView mBtnH;
	
	@ResId(R.id.sharebtn_v)
	private ImageView mBtnV;

	/**
	 * These fields hold the share payload: setShareInfo sets them, and ShareTask later reads them
	 * and may replace thumbImg.
	 */
	String title;
	Bitmap thumbImg;
	String imgUrl;
	String clickUrl;

	public WXSharePopupwindow(BaseFragmentActivity context, int orientation,
			HDSceneInfoModel model) {
		mContext = context;
		mOrientation = orientation;
		sceneInfoModel = model;
		
		// mContext and mOrientation must be assigned before init, which inflates with the context
		// and picks the layout from the orientation.
		init();
		Map<String,String> map = new HashMap<String, String>();
		map.put("id", String.valueOf(model.sceneId));
		Analytics.getInstance().trackEvent( "fx_ac1", map);

		String title = String.format(shareUnlockContent, model.title);
		String clickUrl = String.format(shareUnlockUrl, model.title,
				model.coverPath);
		// The cover path is passed as an image URL, so thumbImg stays null until ShareTask loads
		// it.
		setShareInfo(title, model.coverPath, clickUrl);
		
	}

	public WXSharePopupwindow(BaseFragmentActivity context, int orientation,
			HDStoryModel model) {
		mContext = context;
		mOrientation = orientation;
		storyModel = model;

		init();
		Map<String,String> map = new HashMap<String, String>();
		map.put("id", String.valueOf(model.sceneId));
		Analytics.getInstance().trackEvent( "fx_ac1", map);

		String title = String.format(shareUnlockContent, model.title);
		String clickUrl = String.format(shareUnlockUrl, model.title,
				model.coverPath);
		setShareInfo(title, model.coverPath, clickUrl);
	}
	
	/**
	 * Any running task is cancelled through the activity before a new one starts, so repeated taps
	 * leave at most one task; onPostExecute or onCancelled turns the loading indicator off.
	 */
	final void doShare(){
		mContext.showLoading(true);
		mContext.cancelTask(shareTask);
		shareTask = new ShareTask(this);
		shareTask.execute();
	}

	private void init() {
		View root = LayoutInflaterUtils.inflate(mContext,
				R.layout.widget_sharewx);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// This fills the @ResId fields from the inflated root, and the visibility and listener
		// calls below would hit null fields if they ran before it.
		Injector.inject(this, root);

		if (mOrientation == 0) {
			mLayoutV.setVisibility(View.GONE);
			mLayoutH.setVisibility(View.VISIBLE);
		} else {
			mLayoutV.setVisibility(View.VISIBLE);
			mLayoutH.setVisibility(View.GONE);
		}
		
		mRootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mBtnH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jhDoShare();
				doShare();
				// Dismissing here does not stop the share, because ShareTask keeps its own
				// reference to this popup.
				dismiss();

			}
		});
		mBtnV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jhDoShare();
				doShare();
				dismiss();
			}
		});
	}
	
	final void jhDoShare(){
		if(sceneInfoModel != null){
			Map<String,String> map = new HashMap<String, String>();
			map.put("id", String.valueOf(sceneInfoModel.sceneId));
			Analytics.getInstance().trackEvent( "fx_ac2", map);
		}
		if(storyModel != null){
			Map<String,String> map = new HashMap<String, String>();
			map.put("id", String.valueOf(storyModel.sceneId));
			Analytics.getInstance().trackEvent( "fx_ac2", map);
		}
	}

	public void setShareInfo(String title, Bitmap thumb, String url) {
		this.title = title;
		this.thumbImg = thumb;
		this.clickUrl = url;
	}

	public void setShareInfo(String title, String imgUrl, String url) {
		this.title = title;
		this.imgUrl = imgUrl;
		this.clickUrl = url;
	}
	
	private ShareTask shareTask;

	static class ShareTask extends AsyncTask<Void, Void, Void> {

		final WXSharePopupwindow popup;
		
		ShareTask(WXSharePopupwindow popup){
			this.popup = popup;
		}
		@Override
		protected Void doInBackground(Void... params) {
			// A thumb given through the Bitmap overload of setShareInfo skips the download, and
			// with no thumb and an empty URL, thumbImg stays null.
			if (popup.thumbImg == null && !TextUtils.isEmpty(popup.imgUrl)) {
				popup.thumbImg = ImageUtils.loadBitmap(popup.imgUrl);
			}
			if (popup.thumbImg != null && !popup.thumbImg.isRecycled()) {
				// Any usable thumbnail, whether loaded or given, is scaled to 120 by 120 before
				// sharing.
				popup.thumbImg = ImageUtils.resizeBitmap(popup.thumbImg,
						120, 120);
			}
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			popup.mContext.showLoading(false);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			popup.mContext.showLoading(false);
			WeChatShare.getInstance().shareWebpage(
					popup.clickUrl, popup.title,
					popup.thumbImg, null, 1);
			// This lets the activity drop its record of the finished task.
			popup.mContext.cancelTask(this);
			
		}
	}
	
}
