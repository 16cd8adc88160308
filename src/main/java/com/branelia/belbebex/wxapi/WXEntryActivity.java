/*
 * Receives the results WeChat sends back to the app. The activity builds an IWXAPI for the app id
 * and hands its launching intent to the SDK. The SDK then calls onReq or onResp on this same
 * object. A response is passed to IntegerObserver3 observers, shown as a toast, and then closes
 * the activity.
 */
package com.branelia.belbebex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.branelia.ThirdPartyAppKeys;
import com.branelia.event.IntegerObserver3;
import com.branelia.event.NotifyManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI mApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String wechat_api_id = ThirdPartyAppKeys.getWeixinAppId(this);
		mApi = WXAPIFactory.createWXAPI(this, wechat_api_id, false);

		mApi.registerApp(wechat_api_id);

		// handleIntent parses the intent and dispatches to onReq or onResp, so it can only run
		// after mApi is created and registered.
		mApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newer intent when the activity instance is reused.
		setIntent(intent);
		mApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		GyLog.d("------------WXEntryActivity onReq："+req.getType());
		// Every branch only breaks, so requests are just logged.
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Observers get the raw errCode before it is mapped to a message.
		NotifyManager.notifyObservers(IntegerObserver3.class, resp.errCode);
		GyLog.d("WXEntryActivity onResp："+resp.errCode);
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.send_complete;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.send_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.send_refuse;
			break;
		// Any code other than the three named ones also shows the cancel text.
		default:
			result = R.string.send_cancel;
			break;
		}

		Toast.makeText(this, getString(result), Toast.LENGTH_LONG).show();
		// Closes the activity after a single response.
		finish();
	}
	
}
