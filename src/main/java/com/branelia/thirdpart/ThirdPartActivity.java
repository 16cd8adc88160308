/*
 * Runs a third-party login for the platform chosen by the start intent: QQ through the Tencent
 * SDK, Weibo through Umeng OAuth, and Weixin through the WeChat SDK. The first resume posts
 * LoginDispatchTask, which calls dispatchLogin; each path ends in listener callbacks that call
 * doLogin, and BindWxCallback then sets the result and finishes. Weixin replies arrive from
 * outside, through handleWeixinAuthResp or the static pendingExtras read in onCreate.
 */
package com.branelia.thirdpart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branelia.AppParams;
import com.branelia.ThirdPartyAppKeys;
import com.branelia.network.model.HDUserModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import org.json.JSONObject;

public class ThirdPartActivity extends BaseFragmentActivity {

    /**
     * Holds a Weixin auth reply until an activity can handle it; start clears it, and onCreate
     * consumes it when it is non-null.
     */
    public static JSONObject pendingExtras;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null while no activity
     * exists.
     */
    private static ThirdPartActivity instance;

    /**
     * Set once a Weixin reply is handled; onResume finishes a Weixin login that resumes again
     * while this is still false.
     */
    private boolean authResponded = false;
    private String qqAppId, qqScope;
    private String appKey, sinaCallbackUrl, sinaScope;
    private Tencent tencent;
    private UMSocialService umService;

    private String wxAppId, wxAppSecret;
    private IWXAPI wxApi;
    /**
     * Limits the login dispatch to the first resume; it is saved and restored under extra0, so a
     * recreated activity does not start the login again.
     */
    private boolean resumed = false;
    /**
     * Read from the start intent in onCreate, with 2 (QQ) as the default; the listeners read it
     * directly.
     */
    int loginType;

    public static ThirdPartActivity getInstance() {
        return instance;
    }

    /**
     * The Umeng service is created here, before onCreate, so doOauth, fetchPlatformInfo and
     * onActivityResult can use it.
     */
    public ThirdPartActivity() {
        umService = UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    public void finishWithUser(HDUserModel account) {
        if (account != null) {
            AppParams.getInstance().setUser2(account);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Every platform ends here: only openId and accessToken go to bindWx, and the loading
     * indicator stays up until BindWxCallback hides it.
     */
    final void doLogin(int loginType, String accessToken, String openId, String expiresIn) {
        showLoading(true);
        GyLog.d("ThirdPartActivity", "doLogin: type=" + loginType + ", openid=" + openId);
        AppParams.getInstance().getUser();
        RetrofitClient.getUserApis().bindWx(openId, accessToken).enqueue(new BindWxCallback(this, loginType));
    }

    public static void start(Activity activity, int loginType, int requestCode) {
        GyLog.d(activity.getClass().getSimpleName(), "call ThirdPartActivity ----------------------------");
        Intent intent = new Intent(activity, ThirdPartActivity.class);
        intent.putExtra("extra0", loginType);
        // Dropping any earlier Weixin reply keeps the new activity's onCreate from replaying it.
        pendingExtras = null;
        ViewUtils.startActivityForResultWithAnimation(activity, intent, requestCode, LayoutOrientation.HORIZONTAL);
    }

    private void doOauth(final SHARE_MEDIA platform) {
        umService.doOauthVerify(this, platform, new OauthListener(this));
    }

    /**
     * Must run before dispatchLogin, because loginQQ and loginWeixin read the app ids set here.
     */
    private void initConfig() {
        qqAppId = ThirdPartyAppKeys.getQqAppId(this);
        qqScope = "all";
        appKey = ThirdPartyAppKeys.getPlaceholderValue(this);
        sinaCallbackUrl = "http://sns.whalecloud.com/sina2/callback";
        sinaScope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write";
        wxAppId = ThirdPartyAppKeys.getWeixinAppId(this);
        wxAppSecret = ThirdPartyAppKeys.getWeixinAppSecret(this);
    }

    final void fetchPlatformInfo(SHARE_MEDIA platform) {
        umService.getPlatformInfo(this, platform, new UserInfoListener(this));
    }

    /**
     * loginType 2 starts QQ, 4 starts Weibo and 3 starts Weixin; any other value starts nothing,
     * and the activity stays open.
     */
    final void dispatchLogin() {
        if (loginType == 2) loginQQ();
        else if (loginType == 4) loginWeibo();
        else if (loginType == 3) loginWeixin();
    }

    private void loginQQ() {
        tencent = Tencent.createInstance(qqAppId, getApplicationContext());
        tencent.login(this, qqScope, new QQAuthListener(this));
    }

    private void loginWeibo() {
        doOauth(SHARE_MEDIA.SINA);
    }

    private void loginWeixin() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        }
        // If the Weixin app is not installed, a toast is shown and the activity finishes without
        // setting a result.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(this, StringUtils.getStringRes(R.string.app_str1105));
            finish();
            return;
        }

        wxApi.registerApp(wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);

        showLoading(true);
    }

    /**
     * Marks the reply as received so onResume does not close the activity. A null reply finishes
     * with no result, and a reply missing any of the three keys finishes with RESULT_CANCELED.
     */
    public void handleWeixinAuthResp(JSONObject json) {
        authResponded = true;
        showLoading(false);

        try {
            GyLog.d("onWeixinAuthResp()");
            if (json != null) {
                String token = json.getString("access_token");
                String openId = json.getString("openid");
                String expiresIn = json.getString("expires_in");
                doLogin(loginType, token, openId, expiresIn);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishWithUser(null);
        }
    }

    /**
     * Forwards results to the Tencent SDK once loginQQ has created it, and to the Umeng SSO
     * handler registered for this request code, if there is one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tencent != null) {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
        UMSsoHandler ssoHandler = umService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_part_login);
        instance = this;
        initConfig();
        if (savedInstanceState != null) {
            resumed = savedInstanceState.getBoolean("extra0");
        }
        // loginType must be set before pendingExtras is handled, because handleWeixinAuthResp
        // passes it to doLogin.
        loginType = getIntent().getIntExtra("extra0", 2);
        if (pendingExtras != null) {
            handleWeixinAuthResp(pendingExtras);
        }
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            getHandler().postDelayed(new LoginDispatchTask(this), 300);
        } else if (loginType == 3 && !authResponded) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("extra0", resumed);
    }
}
