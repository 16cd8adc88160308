/*
 * Receives WeChat payment results and relays them as a broadcast inside this app. Each launch or
 * new intent goes through the SDK to onResp. For pay responses, the prepay ID and error code are
 * broadcast and the activity finishes. Requests and non-pay responses are ignored.
 */
package com.dallenix.wxapi;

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
	 * setPackage limits delivery to receivers in this app. Receivers read the extras "prepayid"
	 * and "errorcode".
	 */
	private void sendPayBroadcast(String wechatPrepayID, int errorCode) {
		
		Intent intent =  new Intent("com.branelia.broadcast_wechat_pay");
		intent.setPackage(getPackageName());
		intent.putExtra("prepayid", wechatPrepayID);
		intent.putExtra("errorcode", errorCode);
		sendBroadcast(intent);
		
		Log.d("XGHttpClient", "sendBroadcast:" + wechatPrepayID + ", " + errorCode);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        api.handleIntent(getIntent(), this);
        
        GyLog.d("WXPayEntryActivity", "onCreate");
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
        api.handleIntent(intent, this);
        
        GyLog.d("WXPayEntryActivity", "onNewIntent");
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {		
		GyLog.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode+", "+resp.errStr+", "+resp.openId);
		
		GyLog.d("WXPayEntryActivity", "WXPayEntryActivity onResp ..."+resp.getType());
		
		// Non-pay responses leave the activity open. A pay-typed response that is not a PayResp
		// finishes without sending a broadcast.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			
			if (resp instanceof PayResp) {
				String wechatPrepayID =  ((PayResp)resp).prepayId;
				sendPayBroadcast(wechatPrepayID, resp.errCode);
			}

			finish();
		}
	}
}
