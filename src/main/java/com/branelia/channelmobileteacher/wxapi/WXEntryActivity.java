/*
 * Receives WeChat callbacks after a login or other request made through the WeChat API. onCreate
 * and onNewIntent look up the Umeng WeChat SSO handler and hand the incoming intent to the WeChat
 * API, which calls back onReq or onResp. Login authorization (SendAuth) is handled here: a
 * successful code starts WxAccessTokenTask, which exchanges it via httpGet and passes the JSON to
 * ThirdPartActivity, while cancellation, denial and other errors end ThirdPartActivity with no
 * user. Other callbacks go to the Umeng handler when one is loaded.
 */
package com.branelia.channelmobileteacher.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.branelia.ThirdPartyAppKeys;
import com.branelia.thirdpart.ThirdPartActivity;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


	private IWXAPI wxApi;
	private ProgressDialog progressDialog;
	protected UMWXHandler wxHandler = null;

    /**
     * Performs a blocking GET with a new DefaultHttpClient and returns the UTF-8 body only for
     * status 200; any other status, and any protocol or I/O error, is printed and yields null, so
     * it must run off the main thread as WxAccessTokenTask does.
     */
    public static String httpGet(String url) {
        // 不记录查询参数，其中含有密钥
        int queryStart = url != null ? url.indexOf('?') : -1;
        GyLog.d("HttpUtils doGet() url:"+(queryStart >= 0 ? url.substring(0, queryStart) : url));
        DefaultHttpClient client = null;
        HttpGet httpGet = null;
        String result = null;
        try {
            client = new DefaultHttpClient();
            httpGet = new HttpGet(url);
            httpGet.setHeader("Connection", "Keep-Alive");
            HttpResponse httpResp = client.execute(httpGet);
            int code = httpResp.getStatusLine().getStatusCode();
            if(code==HttpStatus.SC_OK){
                HttpEntity entity = httpResp.getEntity();
                result = EntityUtils.toString(entity,HTTP.UTF_8);
                GyLog.d("HttpUtils doGet() result length:" + result.length());
                return result;
            }else{
                // A non-200 status is turned into an exception so it lands in the same
                // print-and-return-null path as network errors.
                throw new Exception("response is " + code);
            }
        } catch (ClientProtocolException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally{
            // abort releases the request's connection whether the body was read, the status was
            // rejected or execution failed; the return inside try still runs this first.
            if(httpGet!=null){
                httpGet.abort();
            }
        }

        return null;
    }

    /**
     * The current dialog is always cancelled first and a new one shown only when show is true, so
     * showProgress(false) just dismisses and repeated true calls never stack dialogs.
     */
    void showProgress(boolean show){
		if(progressDialog != null){
			progressDialog.cancel();
			progressDialog = null;
		}

		if(show){
			progressDialog  = ProgressDialog.show(this, "", StringUtils.getStringRes(R.string.app_str1003));
		}
	}

	private void requestAccessToken(String code){
		// The exchange runs on an AsyncTask because it does network I/O; that task shows and hides
		// the progress dialog and finishes this activity when done.
		new WxAccessTokenTask(this).execute(new String[]{code});
	}

	protected IWXAPI getWxApi() {
		// Created once per activity instance from the configured WeChat app id and then reused.
		if (wxApi == null) {
			String wxAppId = ThirdPartyAppKeys.getWeixinAppId(this);

			wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
			wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
		}

		return wxApi;
	}

	protected void handleWxIntent(Intent intent){
		GyLog.d("WXEntryActivity", "handleIntent()");
		IWXAPI api = getWxApi();
		// When no API is available the intent is dropped with only an error log and the activity
		// stays open.
		if(api != null)
			api.handleIntent(getIntent(), this);
		else
			Log.e("WXEntryActivity", "### WXCallbackActivity   wxApi == null ");
	}

	/**
	 * Stores the Umeng handler only if it is a UMWXHandler; otherwise wxHandler keeps its previous
	 * value, which is null until one is found.
	 */
	protected void loadWxHandler(){
		// 10085: 朋友圈, 10086: 默认
		UMSsoHandler handler = SocializeConfig.getSocializeConfig().getSsoHandler(SocializeConfig.getSelectedPlatfrom() ==SHARE_MEDIA.WEIXIN_CIRCLE? 10085: 10086);
		if(handler instanceof  UMWXHandler){
			wxHandler = (UMWXHandler)handler;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GyLog.d("WXEntryActivity", "onCreate()");
		// The handler is loaded before the intent is handled because onReq and onResp can run
		// inside handleIntent and check wxHandler to decide where to route.
		loadWxHandler();
		handleWxIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed because handleWxIntent passes getIntent() to the API, so without it
		// the first intent would be handled again.
		setIntent(intent);
		GyLog.d("WXEntryActivity", "onNewIntent()");
		loadWxHandler();
		handleWxIntent(intent);
	}

	@Override
	public void onReq(BaseReq req) {
		GyLog.d("WXEntryActivity", "onReq() " + req);
		
		// Handled here for login requests or when no Umeng handler is loaded; only type 3 reacts,
		// copying this activity's extras to ThirdPartActivity and closing, and other types are
		// ignored.
		if(req == null || (req instanceof SendAuth.Req)  || wxHandler == null){
            switch (req.getType()){
                case 3:
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdPartActivity.class);
                    intent.putExtras(getIntent());
                    startActivity(intent);
                    finish();

                    break;
                default:
                    break;
            }
		}else{
			wxHandler.getWXEventHandler().onReq(req);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		String result = "";
		GyLog.d("WXEntryActivity onResp() ", resp.errCode +", " + resp.errStr + resp);
		// Same routing as onReq; a successful login returns early so the activity stays up for the
		// token task, which finishes it, and every other case here finishes at once.
		if(resp== null || (resp instanceof  SendAuth.Resp)  || wxHandler == null){
		switch (resp.errCode) {
		//登陆认证 OK
		case BaseResp.ErrCode.ERR_OK:
			if(resp!=null && resp instanceof SendAuth.Resp) {
				requestAccessToken(((SendAuth.Resp)resp).code);
				return;
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			// Cancel, denial and any other error code all end the pending login in
			// ThirdPartActivity with a null user, if that activity still exists.
			if(ThirdPartActivity.getInstance()!=null){
				ThirdPartActivity.getInstance().finishWithUser(null);
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if(ThirdPartActivity.getInstance()!=null){
				ThirdPartActivity.getInstance().finishWithUser(null);
			}
			break;
		default:
			if(ThirdPartActivity.getInstance()!=null){
				ThirdPartActivity.getInstance().finishWithUser(null);
			}
			break;
		}
		if (! TextUtils.isEmpty(result))
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
		}
	 	else{
			wxHandler.getWXEventHandler().onResp(resp);
		}
	}

}
