/*
 * Handles the server's reply to an Alipay order request: on success it encodes the returned sign,
 * puts the real order id into the order string and starts the Alipay SDK through AlipayManager.
 * Both paths first hide the loading indicator.
 */
package com.branelia.pay;

import com.branelia.network.model.HDPayAliModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class AliPayCallback extends QmCallback {
    final PayController owner;
    final String orderInfo;


    AliPayCallback(PayController paymentManager,String orderInfo){
        this.owner=paymentManager;
        this.orderInfo=orderInfo;
    }


    public void handleResponse(BaseRsp<HDPayAliModel> rsp) {
        owner.activity.showLoading(false);
        if(rsp.isSuccess()){

            //对sign进行url编码
            String sign=rsp.getData().sign;
            try {
                // URL encoding turns characters such as '+', '/' and '=' into %2B, %2F and %3D, so
                // the sign survives being appended as a query value in AlipayManager.pay.
                sign= URLEncoder.encode(sign,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //替换订单号token
            String realOrderInfo=orderInfo.replace(AlipayManager.getOrderIdToken(),rsp.getData().orderId);

            // The result handler is created on the thread running this callback, so its
            // handleMessage later runs on that thread's looper.
            AlipayManager.getInstance().pay( owner.activity, new AliPayResultHandler(this), sign,realOrderInfo);

        }
    }

    /**
     * The listener gets no pay result on this path; only loading is hidden.
     */
    public void handleFailure(BaseRsp<HDPayAliModel> rsp, Throwable throwable) {
        owner.activity.showLoading(false);

    }

    @Override
    public void onFailed(Object o, Throwable throwable) {
        handleFailure((BaseRsp) o, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((BaseRsp) o);
    }
}
