package com.branelia.pay;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayUtils {

    /**
     * The order time as Alipay takes it: device local time, to the second.
     */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
