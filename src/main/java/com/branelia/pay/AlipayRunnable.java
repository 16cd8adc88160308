/*
 * Runs the Alipay PayTask off the caller's thread and posts the SDK's result map to the handler
 * given by AlipayManager.
 */
package com.branelia.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayRunnable implements Runnable {
    final Activity activity;
    final String orderInfo;
    final Handler handler;
    final AlipayManager manager;

    AlipayRunnable(AlipayManager mgr,Activity activity, String orderInfo, Handler handler) {
        this.manager=mgr;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }
    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // payV2 returns only once the payment flow ends, which is why this runs on its own thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.i("msp", result.toString());

        Message msg = new Message();
        // what is set to 1, but AliPayResultHandler reads only obj.
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
