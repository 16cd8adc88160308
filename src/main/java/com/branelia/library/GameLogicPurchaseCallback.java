/*
 * HTTP callback for a tool purchase. On a successful response it lowers the account balance by the
 * price and runs the follow-up Runnable. Failures go to handleError, which does nothing.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.bean.UserBean;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GameLogicPurchaseCallback extends HttpCallback {
    final GameLogicActivity activity;
    final Runnable callback;
    final int price;

    GameLogicPurchaseCallback(GameLogicActivity activity, Runnable callback, int price) {
        this.activity = activity;
        this.callback = callback;
        this.price = price;
    }

    public void handleResponse(GyBaseResponse res) {
        // With a null callback, even a successful response leaves the balance unchanged.
        if (null != callback && res.isSuccess()) {
            // deduct the price from the account's local balance
            UserBean user = AppParams.getInstance().getAccount();
            // For example a balance of 100 with price 30 leaves 70.
            user.setMoney(user.getMoney() - this.price);
            callback.run();
        }
    }

    public void handleError(GyBaseResponse res, Throwable e) {

    }

    @Override
    public void onFailed(Object o, Throwable e) {
        // The failure object is cast to GyBaseResponse before handleError receives it.
        handleError((GyBaseResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((GyBaseResponse) o);
    }
}
