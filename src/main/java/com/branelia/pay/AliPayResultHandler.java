/*
 * Receives the Alipay SDK result map posted by AlipayRunnable and turns its status into a pay
 * result code for PayController.
 */
package com.branelia.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.branelia.alipay.AlipayResult;
import com.cyrerex.lib.utils.GyLog;

import java.util.Map;

class AliPayResultHandler extends Handler{
    final AliPayCallback callback;

    AliPayResultHandler(AliPayCallback payCallback){
        callback=payCallback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        GyLog.d("ali callback handleMessage:"+msg.toString());
        // msg.obj must be the Map<String, String> from payV2; any other object fails this cast.
        AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
        alipayResult.parseResult();
        String resultStatus = alipayResult.getResultStatus();

        // The three listed statuses map to 1, 2 and 3; any other status sends no result at all.
        if (TextUtils.equals(resultStatus, "9000")) {
            callback.owner.notifyPayResult(1);
        } else if(TextUtils.equals(resultStatus, "4000")){
            callback.owner.notifyPayResult(2);
        }else if(TextUtils.equals(resultStatus,"6001")){
            callback.owner.notifyPayResult(3);
        }
    }

}
