/*
 * Receives WeChat Pay results. The SDK parses the launching intent and calls onResp. For a pay
 * response, onResp broadcasts the prepay id and error code under the action
 * com.branelia.broadcast_wechat_pay, so other parts of the app can read the result without holding
 * this activity.
 */
package com.branelia.belbebex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyrerex.lib.utils.GyLog;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	/**
	 * Receivers must read the extras under the keys "prepayid" and "errorcode".
	 */
	private void sendPayResultBroadcast(String prePayId, int errorCode){
		Intent intent = new Intent("com.branelia.broadcast_wechat_pay");
		intent.putExtra("prepayid", prePayId);
		intent.putExtra("errorcode", errorCode);
		sendBroadcast(intent);
		Log.d("XGHttpClient", "sendBroadcast:" + prePayId + ", " + errorCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);

        GyLog.d("WXPayEntryActivity", "onCreate");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        // On a reused instance, the newer intent is parsed the same way as in onCreate.
        api.handleIntent(intent, this);

        GyLog.d("WXPayEntryActivity", "onNewIntent");
	}

	/**
	 * Requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        GyLog.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        GyLog.d("WXPayEntryActivity", "WXPayEntryActivity onResp ..." + resp.getType());

        // Only pay responses are handled; any other response type leaves the activity open.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            // 使用广播通知到应用
            if(resp instanceof PayResp){
                PayResp payResp = (PayResp)resp;
                sendPayResultBroadcast(payResp.prepayId, resp.errCode);
            }
            finish();
        }
	}
}
