/*
 * Handles the server's reply to a WeChat order request: on success it copies the returned prepay
 * fields into a PayReq and sends it through the WeChat SDK. Both paths first hide loading, and
 * this class reports no pay result itself.
 */
package com.branelia.pay;

import com.branelia.network.model.HDPayWechatModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WechatPayCallback extends QmCallback {

    final PayController owner;

    WechatPayCallback(PayController paymentManager){
        this.owner=paymentManager;
    }


    public void handleResponse(BaseRsp<HDPayWechatModel> rsp) {
        owner.activity.showLoading(false);
        if(rsp.isSuccess()) {
            try {
                // A success response without data throws inside the try and is only printed, so
                // nothing is sent.
                HDPayWechatModel wechatOrder = rsp.getData();
                // 启动支付
                PayReq request = new PayReq();
                request.appId =wechatOrder.appId;
                request.partnerId = wechatOrder.partnerId;
                request.prepayId= wechatOrder.prepayId;
                request.nonceStr= wechatOrder.noncestr;
                request.timeStamp= wechatOrder.timestamp;
                request.packageValue = wechatOrder.packageStr;
                request.sign= wechatOrder.sign;

                // The API is created and registered with the server-supplied app id just before
                // sending; sendReq hands the request to the WeChat app.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(owner.activity, request.appId,false);
                msgApi.registerApp(request.appId);
                msgApi.sendReq(request);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handleFailure(BaseRsp<HDPayWechatModel> rsp, Throwable throwable) {
        owner.activity.showLoading(false);

    }

    @Override
    public void onFailed(Object o, Throwable throwable) {
        // The raw object is cast to BaseRsp; a response of any other type throws
        // ClassCastException here.
        handleFailure((BaseRsp) o, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((BaseRsp) o);
    }
}
