/*
 * Receives the callbacks that the WeChat client sends to this app as intents, and routes them.
 * onCreate and onNewIntent hand each intent to the SDK, which calls onReq or onResp. A message
 * request is forwarded to ThirdPartActivity. A response first notifies IntegerObserver3 observers
 * of its error code. A successful login response starts AccessTokenTask, which closes this
 * activity later. Every other response shows a toast and finishes at once, and the failure cases
 * also report null to ThirdPartActivity. httpGet is the blocking helper that the task uses, and
 * showProgress manages the one dialog the task shows.
 */
package com.belbebex.guaenghd.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.branelia.ThirdPartyAppKeys;
import com.branelia.event.IntegerObserver3;
import com.branelia.event.NotifyManager;
import com.branelia.util.StringUtils;
import com.branelia.thirdpart.ThirdPartActivity;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Called by WeChat client when authenticate/share/etc. is done.
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	// IWXAPI 是第三方APP和微信通信的openapi接口
    private IWXAPI api;
    
    /**
     * Holds at most one dialog at a time, because showProgress cancels and clears it before it
     * shows a new one.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GyLog.d("WXEntryActivity onCreate()");
        
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, ThirdPartyAppKeys.getWeixinAppId(this), false);
        
		// Lets the SDK decode the launching intent and dispatch it to onReq or onResp on this
		// handler.
		api.handleIntent(getIntent(), this);
    }
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GyLog.d("WXEntryActivity onNewIntent()");
		
		// Needed because onReq copies extras from getIntent(). Without this call it would forward
		// the intent that first launched the activity instead of the new one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
    
	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		GyLog.d("WXEntryActivity onReq() " + req);
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			Intent intent = new Intent();
			intent.setClass(this, ThirdPartActivity.class);
			// Copies every extra of the current intent, so ThirdPartActivity receives the same
			// request data.
			intent.putExtras(getIntent());
			startActivity(intent);
			finish();
			
			break;
		default:
			break;
		}
	}

	/**
	 * Performs a blocking GET and returns the body decoded as UTF-8. It returns null on any
	 * exception, including a non-200 status. AccessTokenTask calls it from doInBackground, off the
	 * UI thread.
	 */
	public static String httpGet(String url)
	{
		// the query string carries the app secret and the auth code, so only the part before it is logged
		GyLog.d("HttpUtils doGet() url:" + (url != null && url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url));

		HttpGet get = null;
		String result = "";
		try
		{
			// 创建默认的httpClient实例
			DefaultHttpClient httpclient = new DefaultHttpClient();

			// 创建httpget
			get = new HttpGet(url);
			get.setHeader("Connection", "Keep-Alive"); // 维持长连接
			HttpResponse response = httpclient.execute(get);
			// 获取返回码
			int statusCode = response.getStatusLine().getStatusCode();
			// Turns a non-200 status into an exception so that it lands in the generic catch. For
			// example, a 500 reply returns null rather than the error body.
			if (statusCode != HttpStatus.SC_OK) {
				throw new Exception("response is " + statusCode);
			}
			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			// the body carries the access token, so it is not logged
			GyLog.d("HttpUtils doGet() result received");

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			result = null;
		} catch (IOException e) {
			e.printStackTrace();
			result = null;
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			if (get != null) {
				// Runs on every path and releases the request; on success this happens after the
				// body has already been read.
				get.abort();
			}
		}
		return result;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Observers receive the raw error code before any branch runs, including successful logins
		// that then continue in AccessTokenTask.
		NotifyManager.notifyObservers(IntegerObserver3.class, resp.errCode);
		String result;
		GyLog.d("WXEntryActivity onResp() ", resp.errCode + ", " + resp.errStr + resp  );

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Only an authorization response carries a code. Other successful responses fall
			// through to the generic success toast.
			if (resp != null && resp instanceof SendAuth.Resp) {
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				String code = sendResp.code;

				// 拿到了微信返回的code，立马再去请求access_token
				requestAccessToken(code);
				// Returns without finishing, because AccessTokenTask finishes the activity when
				// the token request completes.
				return;
			}
			result = StringUtils.getStringRes(R.string.app_str1121);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = StringUtils.getStringRes(R.string.app_str1122);

			// A null result tells ThirdPartActivity that the login did not succeed.
			if (ThirdPartActivity.getInstance() != null){
				ThirdPartActivity.getInstance().handleWeixinAuthResp(null);
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = StringUtils.getStringRes(R.string.app_str1123);

			if (ThirdPartActivity.getInstance() != null){
				ThirdPartActivity.getInstance().handleWeixinAuthResp(null);
			}
			break;
		default:
			result = StringUtils.getStringRes(R.string.app_str1122);

			if (ThirdPartActivity.getInstance() != null){
				ThirdPartActivity.getInstance().handleWeixinAuthResp(null);
			}
			break;
		}

		// Every path except the authorization-code path reaches this point.
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}


	/**
	 * Cancels any existing dialog first. Calling with true twice leaves one dialog, and calling
	 * with false only closes it.
	 */
	void showProgress(boolean now) {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		if (now) {
			progressDialog = ProgressDialog.show(this, "",
					StringUtils.getStringRes(R.string.app_str1003));
		}
	}

	private void requestAccessToken(String code) {
		new AccessTokenTask(this).execute(new String[]{code});
	}
}
