/*
 * Handles the card purchase result for NewGameBaseActivity. Success unlocks the cards and notifies
 * BooleanObserver12 with true. errorCode 403 shows the buy VIP dialog, whose button opens the buy
 * page. Other errors and failed requests only hide the loading indicator.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver12;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.DialogFactory;
import com.cyrerex.lib.http.HttpCallback;

class PurchaseCallback extends HttpCallback{

    final NewGameBaseActivity activity;

    PurchaseCallback(NewGameBaseActivity activity) {
        this.activity = activity;
    }

    public void onPurchaseLoaded(GyBaseResponse gyBaseResponse) {
        activity.showLoading(false);
        if(gyBaseResponse.isSuccess()) {
            activity.unlockCards();
            NotifyManager.notifyObservers(BooleanObserver12.class, true);
        } else if (gyBaseResponse.errorCode == 403) {
            // BuyClickListener holds this callback to reach the activity; once the buy page
            // reports a result, buyCards runs again.
            DialogFactory.showBuyVipDialog(activity, -1, new BuyClickListener(this));
        }
    }

    public void onPurchaseFailed(GyBaseResponse gyBaseResponse, Throwable throwable) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        this.onPurchaseFailed((GyBaseResponse)response, t);
    }

    @Override
    public void onSuccess(Object response) {
        this.onPurchaseLoaded((GyBaseResponse)response);
    }
}
