package com.branelia.pay.alipay;

import com.branelia.alipay.NotifyUrls;

public class AliPayConfig {
    public static final String NOTIFY_URL = NotifyUrls.notifyUrl;
    /** PKCS#8 private key, Base64; a placeholder: no key is shipped. */
    public static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";
}
