/*
 * Starts a purchase of one goods item through WeChat Pay or Alipay and reports the outcome to a
 * PayResultListener as an int code. pay picks the channel, checks that the payment app is
 * installed, then asks the server for an order; the order callbacks hand it to the payment SDK.
 * Results come back through AliPayResultHandler or the broadcast receiver registered at
 * construction, both calling notifyPayResult. Call release when done so the receiver is
 * unregistered from the activity.
 */
package com.branelia.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.branelia.AppConfig;
import com.branelia.alipay.AlipayUtils;
import com.branelia.alipay.NotifyUrls;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.AppInstallHelper;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;

import java.util.Map;

public class PayController {
    /**
     * Package-private: the callbacks use it to hide loading and to launch the payment SDKs.
     */
    BaseFragmentActivity activity;
    private PayResultListener listener;
    /**
     * Field initialization runs before the constructor body, so registerPayReceiver already has
     * this receiver.
     */
    private BroadcastReceiver payResultReceiver = new PayResultReceiver(this);


    public PayController(BaseFragmentActivity activity, PayResultListener listener) {
        this.activity = activity;
        this.listener = listener;
        registerPayReceiver();
    }


    void notifyPayResult(int result) {
        if (listener != null) {
            listener.onPayResult(result);
        }
    }

    private void startAliPay(HDGoodModel goods) {
        double totalMoney = goods.price;
        // In test mode every order is charged 0.01 whatever the price, and that amount also goes
        // to createAliOrder.
        if(AppConfig.testMode){
            totalMoney = 0.01;
        }
        String subject=goods.title;
        String notifyUrl= NotifyUrls.notifyUrl;

        // 新建订单相关信息
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.subject = subject;
        orderInfo.body = subject; // body 描述等参数就默认等于 subject 的值
        // Double to text by concatenation: 12.5 gives "12.5", 0.01 gives "0.01"; from 10^7 up it
        // prints in E form such as "1.0E7".
        orderInfo.totalFee = totalMoney + "";// 价格
        orderInfo.notifyUrl = notifyUrl;

        // AliPayCallback replaces this placeholder with the server's order id before the order
        // string reaches the SDK.
        orderInfo.orderId = AlipayManager.getOrderIdToken();

        //获取预订单
        Map<String, String> params = AlipayUtils.buildOrderParams("YOUR_ALIPAY_APP_ID", orderInfo, false);
        // orderParam becomes the order string for the SDK, while content goes to the server, whose
        // reply carries the sign.
        String orderParam = AlipayUtils.buildQuery(params);

        String content=AlipayUtils.buildSignContent(params);


        // Loading stays on until the callback's success or failure path hides it.
        activity.showLoading(true);
        RetrofitClient.getOtherApis().createAliOrder(goods.goodId,totalMoney,content,goods.paramProvice,goods.paramCity,goods.paramDistrict)
                .enqueue(new AliPayCallback(this,orderParam));
    }

    private void registerPayReceiver() {
        try {
            String action = "com.branelia.broadcast_wechat_pay";
            IntentFilter filter = new IntentFilter(action);
            // From API 33 the receiver is registered as not exported, so only broadcasts from
            // within the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(payResultReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startWechatPay(HDGoodModel goods) {
        double totalMoney = goods.price;
        if(AppConfig.testMode){
            totalMoney = 0.01;
        }
        activity.showLoading(true);
        RetrofitClient.getOtherApis().createWxOrder(goods.goodId,totalMoney,goods.paramProvice,goods.paramCity,goods.paramDistrict)
                .enqueue(new WechatPayCallback(this));
    }

    private void unregisterPayReceiver() {
        try {
            // unregisterReceiver throws when the receiver is not registered, so a repeated release
            // is absorbed here.
            activity.unregisterReceiver(payResultReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        unregisterPayReceiver();
    }

    public void pay(HDGoodModel goods, int payType) {
        if (goods == null) {
            // A null goods shows a toast and returns without calling the listener.
            activity.showToast(R.string.no_good);
            return;
        }
        // payType 0 is WeChat and 1 is Alipay; any other value does nothing.
        if (payType == 0) {
            //微信支付
            boolean weixinInstalled = AppInstallHelper.isWeixinInstalled(activity);
            if (!weixinInstalled) {
                AppInstallHelper.showWeixinDialog(activity);
            } else {
                startWechatPay(goods);
            }
        } else if (payType == 1) {
            //支付宝支付
            boolean weixinInstalled = AppInstallHelper.isAlipayInstalled(activity);
            if (!weixinInstalled) {
                AppInstallHelper.showAlipayDialog(activity);
            } else {
                startAliPay(goods);
            }
        }
    }
}
