/*
 * Gson fills these string fields with a payment request's parameters (app id, nonce, package,
 * partner id, prepay id, signature, timestamp) plus a separate qrcode string.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDPayWechatModel extends GyBaseModel {
    @SerializedName("appid")
    public String appId;
    @SerializedName("noncestr")
    public String noncestr;
    /**
     * The JSON key is package, a Java keyword, so the field needs a different name.
     */
    @SerializedName("package")
    public String packageStr;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("sign")
    public String sign;
    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("qrcode")
    public String qrcode;
}
