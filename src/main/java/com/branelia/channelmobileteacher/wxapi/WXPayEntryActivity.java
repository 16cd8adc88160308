/*
 * Receives WeChat Pay results and rebroadcasts them inside the app. The WeChat API is created in
 * onCreate and fed each incoming intent; for a pay response onResp sends a package-limited
 * broadcast with the prepay id and error code and finishes. Requests are ignored.
 */
package com.branelia.channelmobileteacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyrerex.lib.utils.GyLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	
    private IWXAPI api;
    
    /**
     * setPackage limits delivery to this app's own receivers of com.branelia.broadcast_wechat_pay,
     * which read the prepayid and errorcode extras.
     */
    private void sendPayResult(String prepayid, int errocode){
    	Intent receiver = new Intent("com.branelia.broadcast_wechat_pay");
    	receiver.setPackage(getPackageName());
    	receiver.putExtra("prepayid", prepayid);
    	receiver.putExtra("errorcode", errocode);
    	sendBroadcast(receiver);
    	Log.d("XGHttpClient", "sendBroadcast:"+prepayid+", "+errocode);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
	        api.handleIntent(getIntent(), this);
	        GyLog.d(TAG, "onCreate");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Keeps getIntent in step with the latest callback; api was already created in onCreate of
		// this instance.
		setIntent(intent);
        api.handleIntent(intent, this);
        GyLog.d(TAG, "onNewIntent");
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		GyLog.d(TAG, "onPayFinish, errCode = " + resp.errCode +", " 
				+ resp.errStr + ", " + resp.openId);

		
        GyLog.d(TAG, "WXPayEntryActivity onResp ..." + resp.getType());
	    // 5: 支付结果回调
	    if (resp.getType() == 5) {
	    	// Only a PayResp is broadcast, but any type-5 response finishes the activity; other
	    	// types leave it open.
	    	if(resp instanceof PayResp ){
				sendPayResult(((PayResp)resp).prepayId, resp.errCode); 
			}
			finish();
	  }
	}

}
