package com.branelia.pay;

/**
 * The fields of an Alipay QR-code order. The order number is left to the server when null.
 */
public class AliPayRequestParams {
    public String outTradeNo;
    public String body;
    public String subject;
    public String totalAmount;
    public String notifyUrl;
    public String timestamp;

    public AliPayRequestParams(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
