/*
 * Payment order data holding only the order id from "orderid".
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class PayWoModel extends GyBaseModel {
    @SerializedName("orderid")
    public String orderId;
}
