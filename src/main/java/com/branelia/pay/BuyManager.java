package com.branelia.pay;

import com.branelia.network.model.HDGoodModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * PayController under the name the buy dialogs use: buy is its pay.
 */
public class BuyManager extends PayController {

    public BuyManager(BaseFragmentActivity activity, PayResultListener listener) {
        super(activity, listener);
    }

    public void buy(HDGoodModel goods, int payType) {
        pay(goods, payType);
    }
}
