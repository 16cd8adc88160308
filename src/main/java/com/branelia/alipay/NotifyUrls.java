/*
 * Holds the two payment callback addresses, each a page appended to RetrofitClient's base URL.
 */
package com.branelia.alipay;

import com.branelia.network2.base.RetrofitClient;

/**
 * 阿里支付回调url
 */
public final class NotifyUrls {
    public static final String notifyUrl = RetrofitClient.URL_BASE + "notify_url.jsp";
    public static final String bookNotifyUrl = RetrofitClient.URL_BASE + "book_notify_url.jsp";
}
