package com.branelia.pay;

/**
 * PayResultListener under the name DialogBaseBuyVip implements.
 */
public interface PayResultCallback extends PayResultListener {
}
