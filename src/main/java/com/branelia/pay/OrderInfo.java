/*
 * Plain order data that PayController fills and AlipayUtils turns into order parameters; the JSON
 * constructor reads only the order id and notify address.
 */
package com.branelia.pay;

import org.json.JSONObject;

/**
 * 订单类
 */
public class OrderInfo {
    public String orderId;// 订单id
    public String subject; // 订单标题
    public String body; // 支付宝微信支付订单主体
    public String totalFee; // 支付宝微信支付订单金额
    public String notifyUrl; // 回调地址

    public OrderInfo() {
    }

    public OrderInfo(JSONObject jsObj) {
        try {
            // optString gives an empty string for a missing key; a null jsObj is caught and leaves
            // every field null.
            orderId = jsObj.optString("orderid");
            notifyUrl = jsObj.optString("notify_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
