/*
 * Receives pay outcome codes 1, 2 or 3 from PayController.notifyPayResult.
 */
package com.branelia.pay;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void onPayResult(int result);
}
