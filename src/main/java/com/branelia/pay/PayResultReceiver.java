/*
 * Turns the pay broadcast's errorcode extra into a result code for PayController: 0 gives 1, -2
 * gives 2, anything else gives 3.
 */
package com.branelia.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayResultReceiver extends BroadcastReceiver {
    final PayController owner;

    PayResultReceiver(PayController payController) {
        owner = payController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as -1 and so reports 3.
        int result = intent.getIntExtra("errorcode", -1);
        if (result == 0) {
            //成功
            owner.notifyPayResult(1);
        } else if (result == -2) {
            //取消
            owner.notifyPayResult(2);
        } else {
            //支付失败
            owner.notifyPayResult(3);
        }
    }
}
