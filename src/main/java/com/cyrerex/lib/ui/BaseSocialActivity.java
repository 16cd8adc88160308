/*
 * Wraps the Umeng social SDK so that subclass activities can open a share panel for SMS, QQ,
 * QZone, WeChat, WeChat moments and Tencent Weibo. Each shareContent or shareNativeImage call
 * first tears down any earlier UMSocialService with releaseConfig and rebuilds it in initConfig.
 * It then attaches one content object per platform and opens the panel. snsPostListener passes the
 * SDK's start and completion events to the ShareListener set through setShareListener, along with
 * the title and content stored by the last share call. onActivityResult hands SSO login results
 * back to the matching handler, and onDestroy releases the service.
 */
package com.cyrerex.lib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.branelia.ThirdPartyAppKeys;
import com.belbebex.guaeng.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.cyrerex.lib.utils.GyLog;

import java.io.File;

public class BaseSocialActivity extends BaseFragmentActivity {
    private static final String TAG = "BaseSocialActivity";
    /**
     * Null until initConfig runs, and null again after releaseConfig; the share methods call
     * initConfig first, and the other users check for null.
     */
    private UMSocialService mController;
    /**
     * Receives share start and completion events; while it is null, SDK events are only logged.
     */
    ShareListener shareListener;
    /**
     * Title and content of the most recent share call, reported back through onShareComplete.
     */
    String shareContent;
    String shareTitle;

    public static interface ShareListener {
        public void onShareComplete(SHARE_MEDIA platform, String shareTitle,
                                    String shareContent);

        public void onShareStart(SHARE_MEDIA platform);
    }

    /**
     * The same instance is registered on the controller in initConfig and also passed to
     * openShare; it forwards SDK events to shareListener.
     */
    private SnsPostListener snsPostListener = new SnsPostListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode,
                               SocializeEntity entity) {
            // The status code is only logged; onShareComplete is called whatever its value, with
            // the title and content saved by the last share call.
            GyLog.d(TAG, "onComplete:" + platform + ", " + stCode + ", "
                    + entity);

            if (shareListener != null) {
                shareListener.onShareComplete(platform, shareTitle,
                        shareContent);
            }
        }

        @Override
        public void onStart() {
            GyLog.d(TAG, "onStart:");
            if (shareListener != null) {
                // The SDK's onStart gives no platform, so it is read from
                // SocializeConfig.getSelectedPlatfrom().
                shareListener.onShareStart(SocializeConfig
                        .getSelectedPlatfrom());
            }

        }

    };

    /**
     * The controller, its platform list and the listener registration are set up only when
     * mController is null, but the SSO and share handlers below are added on every call. The share
     * methods always call releaseConfig first, so each share starts from a new controller.
     */
    private void initConfig() {
        if (mController == null) {
            mController = UMServiceFactory.getUMSocialService("com.umeng.share");
            // Chooses the platforms offered by the share panel.
            mController
                    .getConfig()
                    .setPlatforms(SHARE_MEDIA.SMS, SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT);

            mController.registerListener(snsPostListener);
        }

        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();

        // The QQ and QZone handlers are built from the same app id and key.
        String qqAppId = ThirdPartyAppKeys.getQqAppId(this);
        String qqAppKey = ThirdPartyAppKeys.getQqAppKey(this);

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppId,
                qqAppKey);
        qqSsoHandler.addToSocialSDK();

        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqAppId,
                qqAppKey);
        qZoneSsoHandler.addToSocialSDK();

        String weixinAppId = ThirdPartyAppKeys.getWeixinAppId(this);
        String weixinAppSecret = ThirdPartyAppKeys
                .getWeixinAppSecret(this);
        // The WeChat handlers take the application context rather than the activity.
        UMWXHandler wxHandler = new UMWXHandler(getApplicationContext(),
                weixinAppId, weixinAppSecret);
        wxHandler.addToSocialSDK();

        // A second handler with the same credentials; setToCircle(true) points it at WeChat
        // moments instead of chats.
        UMWXHandler wxCircleHandler = new UMWXHandler(getApplicationContext(),
                weixinAppId, weixinAppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // The Sina and Tencent Weibo handlers are put on the config with setSsoHandler, which is
        // where onActivityResult looks handlers up by request code.
        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
        mController.getConfig().setSsoHandler(sinaSsoHandler);

        TencentWBSsoHandler tencentWBSsoHandler = new TencentWBSsoHandler();
        mController.getConfig().setSsoHandler(tencentWBSsoHandler);
    }

    /**
     * Undoes initConfig: it unregisters the listener, clears listeners and SSO handlers, drops the
     * config and nulls the controller. It does nothing when mController is already null, so it can
     * run both in a share call and again in onDestroy.
     */
    private void releaseConfig() {
        if (mController != null) {
            mController.unregisterListener(snsPostListener);
            mController.getConfig().cleanListeners();
            mController.getConfig().getSsoHandlersMap().clear();
            mController.setConfig(null);
            mController = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mController != null) {
            // SSO logins return here. The result goes to the handler registered for this request
            // code, and it is dropped if the service was released or no handler matches.
            UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                    requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so that the handlers built with this activity are
        // dropped along with it.
        releaseConfig();
        super.onDestroy();
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Shares text with an optional image taken from a URL or a file path. Each call rebuilds the
     * service, so media set by an earlier call never carries over.
     */
    public void shareContent(String title, String content, String imagePath,
                             String targetUrl) {
        releaseConfig();

        initConfig();

        UMImage weixinImage = null;
        // A path starting with "http" is loaded as a remote image, and anything else as a local
        // file. A null or empty path, or any exception while building the image, falls back to the
        // launcher icon. For example, "/sdcard/a.jpg" becomes a file image and null gives the
        // icon.
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                if (imagePath.startsWith("http")) {
                    weixinImage = new UMImage(this, imagePath);
                } else {
                    weixinImage = new UMImage(this, new File(imagePath));
                }
            } catch (Exception e) {
            }
        }
        if (weixinImage == null) {
            weixinImage = new UMImage(this, R.mipmap.ic_launcher);
        }

        // SMS gets only the content text, with no title, image or link.
        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(content);
        mController.setShareMedia(sms);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(title);
        qqShareContent.setShareContent(content);
        qqShareContent.setShareImage(weixinImage);
        qqShareContent.setTargetUrl(targetUrl);
        mController.setShareMedia(qqShareContent);

        QZoneShareContent qzone = new QZoneShareContent();

        qzone.setTitle(title);
        qzone.setShareContent(content);
        qzone.setTargetUrl(targetUrl);
        qzone.setShareImage(weixinImage);
        mController.setShareMedia(qzone);

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(content);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareImage(weixinImage);
        mController.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(content);
        circleMedia.setShareContent(content);
        circleMedia.setShareImage(weixinImage);
        circleMedia.setTargetUrl(targetUrl);
        mController.setShareMedia(circleMedia);

        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setTitle(title);
        sinaShareContent.setShareContent(content);
        sinaShareContent.setShareImage(weixinImage);
        sinaShareContent.setTargetUrl(targetUrl);
        mController.setShareMedia(sinaShareContent);

        TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
        tencentWbShareContent.setTitle(title);
        tencentWbShareContent.setShareContent(content);
        tencentWbShareContent.setShareImage(weixinImage);
        tencentWbShareContent.setTargetUrl(targetUrl);
        mController.setShareMedia(tencentWbShareContent);

        // Stored before openShare so that the callbacks report this share's title and content.
        this.shareTitle = title;
        this.shareContent = content;

        mController.openShare(this, snsPostListener);

    }

    /**
     * Same flow as shareContent, but the image is always the given file: there is no URL branch
     * and no launcher-icon fallback.
     */
    public void shareNativeImage(String title, String content, File image,
                                 String targetUrl) {
        releaseConfig();

        initConfig();

        UMImage weixinImage = new UMImage(this, image);

        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(content);
        mController.setShareMedia(sms);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(title);
        qqShareContent.setShareContent(content);
        qqShareContent.setShareImage(weixinImage);
        qqShareContent.setTargetUrl(targetUrl);
        mController.setShareMedia(qqShareContent);

        QZoneShareContent qzone = new QZoneShareContent();

        qzone.setTitle(title);
        qzone.setShareContent(content);
        qzone.setTargetUrl(targetUrl);
        qzone.setShareImage(weixinImage);
        mController.setShareMedia(qzone);

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(content);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareImage(weixinImage);
        mController.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(title);
        circleMedia.setShareContent(content);
        circleMedia.setShareImage(weixinImage);
        circleMedia.setTargetUrl(targetUrl);
        mController.setShareMedia(circleMedia);

        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setTitle(title);
        sinaShareContent.setShareContent(content);
        sinaShareContent.setShareImage(weixinImage);
        sinaShareContent.setTargetUrl(targetUrl);
        mController.setShareMedia(sinaShareContent);

        TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
        tencentWbShareContent.setTitle(title);
        tencentWbShareContent.setShareContent(content);
        tencentWbShareContent.setShareImage(weixinImage);
        tencentWbShareContent.setTargetUrl(targetUrl);
        mController.setShareMedia(tencentWbShareContent);

        this.shareTitle = title;
        this.shareContent = content;

        mController.openShare(this, snsPostListener);

    }

}
