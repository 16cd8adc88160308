/*
 * Entry activity for WeChat login callbacks. The SDK hands each launch or new intent to onReq or
 * onResp. A message request is forwarded to ThirdPartActivity. Failed or cancelled logins report
 * null to ThirdPartActivity and show a toast. A successful login starts AccessTokenTask, which
 * uses showProgress and httpGet and finishes this activity itself. httpGet is a static helper
 * shared with that task.
 */
package com.dallenix.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.branelia.ThirdPartyAppKeys;
import com.branelia.event.IntegerObserver3;
import com.branelia.event.NotifyManager;
import com.branelia.thirdpart.ThirdPartActivity;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth.Resp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private ProgressDialog progressDialog;

	/**
	 * Returns the UTF-8 body only on status 200. Any other status, or any network or protocol
	 * error, is printed and yields null. The request is aborted in finally on every path,
	 * including success.
	 */
	public static  String httpGet(String url) {
		// Leave out the query, which carries the app secret
		int queryStart = url == null ? -1 : url.indexOf('?');
		GyLog.d("HttpUtils doGet() url:" + (queryStart < 0 ? url : url.substring(0, queryStart)));
		
		HttpClient client = null;
		HttpGet get = null;
		try {
			client = new DefaultHttpClient();
			get = new HttpGet(url);
			get.setHeader("Connection", "Keep-Alive");
			HttpResponse response = client.execute(get);
			int code = response.getStatusLine().getStatusCode();
			if (code == HttpStatus.SC_OK) {
				String resultStr = EntityUtils.toString(response.getEntity(), "UTF-8");
				GyLog.d("HttpUtils doGet() result received");
				return resultStr;
			} else {
				throw new Exception("response is " + code);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (get != null) {
				get.abort();
			}
		}
		return null;
	}
  

	/**
	 * Any open dialog is cancelled first, so repeated true calls never stack dialogs, and false
	 * only cancels.
	 */
	void showProgress(boolean bShow) {
		if(progressDialog != null)
		{
			progressDialog.cancel();
			progressDialog = null;
		}
		
		if(bShow){
			progressDialog = ProgressDialog.show(this, "", StringUtils.getStringRes(R.string.app_str1003));
		}
	}
	
	/**
	 * The task's post-execute step hides the dialog and finishes this activity, so onResp returns
	 * early on this path instead of finishing.
	 */
	private void requestAccessToken(final String code) {
		AccessTokenTask task = new AccessTokenTask(this);
		task.execute(new String[]{code});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GyLog.d("WXEntryActivity onCreate()");

		// handleIntent passes the intent's request or response to onReq or onResp of this
		// activity.
		api = WXAPIFactory.createWXAPI(this, ThirdPartyAppKeys.getWeixinAppId(this), false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		GyLog.d("WXEntryActivity onNewIntent()");

		// setIntent keeps getIntent current, since onReq copies the extras of getIntent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		GyLog.d("WXEntryActivity onReq() " + req);

		switch (req.getType()) {
		// Copies the current intent's extras to ThirdPartActivity and closes this one. Other
		// request types are ignored and leave this activity open.
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			Intent i = new Intent();
			i.setClass(this, ThirdPartActivity.class);
			i.putExtras(getIntent());
			startActivity(i);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onResp(BaseResp resp) {
		// Observers get the raw error code before any branching, so they are notified on success
		// too.
		NotifyManager.notifyObservers(IntegerObserver3.class, resp.errCode);

		GyLog.d("WXEntryActivity onResp() ", resp.errCode + ", "
				+ resp.errStr + resp);

		int result = 0;
		String toastResult = "";

		// Denied, cancelled and unrecognised codes all report null to ThirdPartActivity. A success
		// whose response is not a SendAuth.Resp shows a message without notifying it.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.app_str1123;
			toastResult = StringUtils.getStringRes(result);
			if(ThirdPartActivity.getInstance() != null){
				ThirdPartActivity.getInstance().handleWeixinAuthResp(null);
			}
			
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.app_str1122;
			toastResult = StringUtils.getStringRes(result);
			if(ThirdPartActivity.getInstance() != null){
				ThirdPartActivity.getInstance().handleWeixinAuthResp(null);
			}
			
			break;
		case BaseResp.ErrCode.ERR_OK:
			if(resp != null && resp instanceof Resp){
				requestAccessToken(((Resp)resp).code);
				return;
			}else{
				result = R.string.app_str1121;
				toastResult = StringUtils.getStringRes(result);
			}
			break;
		default:
			result = R.string.app_str1122;
			toastResult = StringUtils.getStringRes(result);
			if(ThirdPartActivity.getInstance() != null){
				ThirdPartActivity.getInstance().handleWeixinAuthResp(null);
			}
			
			break;
		}
		// Every path that did not return above shows its toast and finishes.
		Toast.makeText(this, toastResult, Toast.LENGTH_LONG).show();
		
		finish();

	}

}
