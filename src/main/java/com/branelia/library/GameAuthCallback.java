/*
 * Handles the reply to a jigsaw unlock check. On success it unlocks the jigsaws and notifies
 * BooleanObserver12 observers with true. When the reply carries error code 403 it shows the
 * buy-VIP dialog, whose buy button starts the buy-page chain through BuyPageClickListener2. Any
 * other error only hides loading.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver12;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.DialogFactory;
import com.cyrerex.lib.http.HttpCallback;

class GameAuthCallback extends HttpCallback<GyBaseResponse> {

    final int requestId;
    final GameBaseActivity activity;

    GameAuthCallback(GameBaseActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.unlockJigsaws();
            NotifyManager.notifyObservers(BooleanObserver12.class, true);
        } else if (response.errorCode == 403) {
            // Passing this callback lets the click listener reach the same activity later, when it
            // opens the buy page.
            DialogFactory.showBuyVipDialog(activity, requestId, new BuyPageClickListener2(this));
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable t) {
        activity.showLoading(false);
    }
}
