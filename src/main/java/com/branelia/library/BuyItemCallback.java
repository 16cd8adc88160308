/*
 * Handles the server's reply to a purchase. On success it deducts cost from the cached account
 * balance and runs onComplete. A failure goes to an empty hook.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.bean.UserBean;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class BuyItemCallback extends HttpCallback {
    final GameMazeActvity activity;
    final Runnable onComplete;
    final int cost;

    BuyItemCallback(GameMazeActvity activity, Runnable onComplete, int cost) {
        this.activity = activity;
        this.onComplete = onComplete;
        this.cost = cost;
    }

    public void onBuySuccess(GyBaseResponse gyBaseResponse) {
        // The balance changes only when onComplete is non-null and the response reports success,
        // so a null callback also skips the deduction. For example, money 100 and cost 30 leave
        // 70.
        if (onComplete != null && gyBaseResponse.isSuccess()) {
            UserBean account = AppParams.getInstance().getAccount();
            account.setMoney(account.getMoney() - cost);
            onComplete.run();
        }
    }


    public void onBuyFailure(GyBaseResponse gyBaseResponse, Throwable throwable) {

    }

    @Override
    public void onFailed(Object t, Throwable error) {
        onBuyFailure((GyBaseResponse) t, error);
    }

    @Override
    public void onSuccess(Object data) {
        onBuySuccess((GyBaseResponse) data);
    }
}
