/*
 * Gson reads an order id, WeChat or Alipay payment data and a qrcode string; each field is null
 * when its key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDPayAliModel;
import com.branelia.network.model.HDPayWechatModel;
import com.google.gson.annotations.SerializedName;

public class HDOrderResponse extends GyBaseResponse{

    @SerializedName("orderid")
    public String orderId;

    @SerializedName("payreq")
    public HDPayWechatModel wechatData;

    @SerializedName("alipay")
    public HDPayAliModel alipayData;

    @SerializedName("qrcode")
    public String qrcode;

    /**
     * With no annotation, Gson matches this field by its own name, sign.
     */
    public String sign;
}
