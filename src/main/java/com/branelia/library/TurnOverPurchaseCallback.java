/*
 * HTTP callback for a tool purchase. On a successful response it deducts the price from the cached
 * account's money and then runs the follow-up callback.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.bean.UserBean;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class TurnOverPurchaseCallback extends HttpCallback {
    final GameTurnOverActivity activity;
    final Runnable callback;
    final int price;

    TurnOverPurchaseCallback(GameTurnOverActivity activity, Runnable callback, int price) {
        this.activity = activity;
        this.callback = callback;
        this.price = price;
    }

    @Override
    public void onSuccess(Object result) {
        handlePurchaseResponse((GyBaseResponse) result);
    }

    public void handlePurchaseResponse(GyBaseResponse response) {
        // A null callback also skips the balance change, so local money is reduced only when a
        // callback exists and the response succeeded.
        if (callback != null && response.isSuccess()) {
            UserBean user = AppParams.getInstance().getAccount();
            // Example: money 100 and price 30 leave 70. The deduction happens before callback.run,
            // so the callback sees the new balance.
            user.setMoney(user.getMoney() - price);
            callback.run();
        }
    }

    @Override
    public void onFailed(Object result, Throwable throwable) {
        handlePurchaseError((GyBaseResponse) result, throwable);
    }

    public void handlePurchaseError(GyBaseResponse response, Throwable throwable) {
    }
}
