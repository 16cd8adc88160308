/*
 * Launches an Alipay payment: pay joins the order string with the server-made sign and runs
 * AlipayRunnable on a new thread, whose result reaches the given handler. getOrderIdToken supplies
 * the placeholder order id that PayController writes into the order and AliPayCallback later
 * replaces.
 */
package com.branelia.pay;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.cyrerex.lib.utils.GyLog;

/**
 * 支付宝支付
 */
public class AlipayManager {

    private static AlipayManager instance;

    private AlipayManager() {

    }

    public static AlipayManager getInstance() {
        if (instance == null) {
            instance = new AlipayManager();
        }
        return instance;
    }


    public static String getOrderIdToken(){
        return "xxxxxxxxxx";
    }
    /**
     * 支付宝的签名在服务器端生成
     */
    public void pay(final Activity activity, Handler handler, String sign, String orderParam) {
        try {
            // sign arrives already URL-encoded from AliPayCallback, so it is appended as is.
            String orderInfo = orderParam + "&sign=" + sign;
            GyLog.e("orderInfo:" + orderInfo);
            AlipayRunnable payRunnable = new AlipayRunnable(this,activity, orderInfo, handler);

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {
            e.printStackTrace();
            // Only failures while building or starting the thread land here; the payment's own
            // outcome goes to the handler.
            Toast.makeText(activity, "Failure calling remote service",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
