/*
 * Lazily creates one WeChat SDK client registered with the app id, and uses it to send image or
 * webpage messages. The public share methods build a media object and pass it to sendMediaMessage.
 * That method checks the client app is installed, fills in title, description and a JPEG
 * thumbnail, and returns the result of sendReq. getInstance must be called first, because api is
 * assigned only there.
 */
package com.branelia.util;

import android.graphics.Bitmap;

import com.branelia.BraneliaApp;
import com.branelia.ThirdPartyAppKeys;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage.IMediaObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */
public class WeChatShare {
	
	private static IWXAPI api;
	
	private static WeChatShare instance;

	private WeChatShare() {
	}

	public static WeChatShare getInstance() {
		// initApi runs only on the first call, when the instance is created.
		if (instance == null) {
			instance = new WeChatShare();
			initApi();
		}
		return instance;
	}
	
	/**
	 * 分享媒体
	 * @param mediaObject	相应的媒体对象，包括：文本、图像、音乐、视频、网页
	 * @param bitmap		图片
	 * @param scene   	发送目标场景，可将消息分享到微信好友、微信朋友圈 、微信收藏。
	 * 					SendMessageToWX.Req.WXSceneSession
	 * 					SendMessageToWX.Req.WXSceneTimeline
	 * 					SendMessageToWX.Req.WXSceneFavorite
	 */
	private boolean shareMedia(IMediaObject mediaObject, Bitmap bitmap, int scene) {
		return this.sendMediaMessage(mediaObject, null, bitmap, null, scene);
	}
	
	/**
	 * 分享媒体
	 * @param mediaObject	相应的媒体对象，包括：文本、图像、音乐、视频、网页
	 * @param title			消息标题
	 * @param bitmap		消息缩略图
	 * @param description	消息描述
	 * @param scene   		发送目标场景，可将消息分享到微信好友、微信朋友圈 、微信收藏。
	 * 					SendMessageToWX.Req.WXSceneSession
	 * 					SendMessageToWX.Req.WXSceneTimeline
	 * 					SendMessageToWX.Req.WXSceneFavorite
	 */
	private boolean sendMediaMessage(IMediaObject mediaObject, String title, Bitmap bitmap, 
			String description,int scene) {
		
		boolean success = false;
        // When the app is not installed, a toast is shown and false is returned without sending.
        if (!api.isWXAppInstalled()) {
        	ToastUtils.showToast(BraneliaApp.getInstance(), "您还没有安装微信");
        } else {
			//用IMediaObject对象初始化一个WXMediaMessage
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = mediaObject;
			if(null != title) {
				msg.title = title;
			}

			if(null != description) {
				msg.description = description;
			}
			
			if(null != bitmap) {
				// bmpToByteArray recycles the thumbnail bitmap, so it cannot be used afterwards.
				// If compression fails, thumbData ends up null.
				msg.thumbData  = bmpToByteArray(bitmap);
			}
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = scene;
			
			success = api.sendReq(req);
        }
        return success;
	}
	
	/**
	 * bitmap转成byte数组，并回收bitmap
	 */
	private byte[] bmpToByteArray(Bitmap bitmap) { 
		byte[] result = null;
		try {
			GyLog.e(String.format("MouldboardChooseActivity ============================ bmpToByteArray() bitmap size: %d X %d", bitmap.getWidth(), bitmap.getHeight()));
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// Uses JPEG at quality 70. The bitmap is recycled right after compression, before the
			// stream's bytes are read.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
			bitmap.recycle();
			result = output.toByteArray();
			GyLog.e("MouldboardChooseActivity ============================ bmpToByteArray() length:" + result.length);
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a bitmap that was already recycled, yields null rather than a
			// partial array.
			result = null;
		}
		return result; 
	}
	
	private static void initApi() {
		String wxAppId = ThirdPartyAppKeys.getWeixinAppId(BraneliaApp.getInstance());
		// The third argument asks the SDK to check the app signature; registration uses the same
		// app id.
		api = WXAPIFactory.createWXAPI(BraneliaApp.getInstance(), wxAppId, true);
		api.registerApp(wxAppId);
	}
	
	/**
	 * 分享图片
	 * @param bitmap
	 * @param scene 发送目标场景，可将消息分享到微信好友、微信朋友圈 、微信收藏。
	 * 					SendMessageToWX.Req.WXSceneSession
	 * 					SendMessageToWX.Req.WXSceneTimeline
	 * 					SendMessageToWX.Req.WXSceneFavorite
	 */
	public boolean shareImage(Bitmap bitmap, int scene) {
		
		WXImageObject imageObject = new WXImageObject(bitmap);
		// The 60×60 thumbnail is scaled before the source is recycled, because a recycled bitmap
		// cannot be scaled.
		Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 60, 60, true);
		bitmap.recycle();//释放bitmap
	
		return this.shareMedia(imageObject, thumbBitmap, scene);
	}
	
	/**
	 * 分享WEB页
	 * @param scene   发送目标到场景，可将消息分享到微信好友、微信朋友圈 、微信收藏。
	 * 					SendMessageToWX.Req.WXSceneSession
	 * 					SendMessageToWX.Req.WXSceneTimeline
	 * 					SendMessageToWX.Req.WXSceneFavorite
	 */
	public boolean shareWebpage(String webpageUrl, String title, Bitmap bitmap, 
			String description,int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		// Only the URL goes on the page object; title, description and thumbnail travel on the
		// message.
		webpage.webpageUrl = webpageUrl;
		
		return this.sendMediaMessage(webpage, title, bitmap, description, scene);
	}

}
