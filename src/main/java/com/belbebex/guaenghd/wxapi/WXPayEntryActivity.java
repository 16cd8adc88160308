/*
 * Receives WeChat payment results and passes them to the rest of the app as a broadcast. The SDK
 * decodes each incoming intent and calls onResp. For a payment response, the prepay id and error
 * code are broadcast and the activity finishes. Incoming requests are ignored.
 */
package com.belbebex.guaenghd.wxapi;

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

/*
 * 微信支付回调界面 
 * 
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
    private IWXAPI api;
	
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
        // Keeps getIntent() in step with the intent that is delivered last.
        setIntent(intent);
        api.handleIntent(intent, this);
        GyLog.d("WXPayEntryActivity", "onNewIntent");
    }
    
	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		GyLog.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode + ", " + resp.errStr + ", " + resp.openId);
		GyLog.d("WXPayEntryActivity", "WXPayEntryActivity onResp ..." + resp.getType());
		
		// Responses of any other type leave the activity open.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			
			// Only a PayResp carries the prepay id. The activity still finishes when the response
			// is some other class.
			if (resp instanceof PayResp) {
				PayResp payResp= (PayResp)resp;
				sendPayBroadcast(payResp.prepayId, payResp.errCode);
			}
			
			this.finish();
		}
	}
	/**
	 * Receivers registered for this action read the extras under the keys prepayid and errorcode,
	 * where errorcode is the SDK's response error code.
	 */
	private void sendPayBroadcast(String prepayid, int errorcode) {
		Intent intent = new Intent("com.branelia.broadcast_wechat_pay");
		intent.putExtra("prepayid", prepayid);
		intent.putExtra("errorcode", errorcode);
		sendBroadcast(intent);

		Log.d("XGHttpClient","sendBroadcast:" + prepayid +
													", " + errorcode);
	}
}
