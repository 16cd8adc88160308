/*
 * Payment order data: order id, notify URL and signature.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class PayAliModel extends GyBaseModel {
    @SerializedName("orderid")
    public String orderId;

    @SerializedName("notify_url")
    public String notifyUrl;

    public String sign;
}
