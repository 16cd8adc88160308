/*
 * Handles the reply to an exchange request for a fixed amount. A successful reply deducts that
 * amount from the activity's guabiCount and updates the shown number. It then sends true to the
 * BooleanObserver10 listeners and reloads the record list as a refresh.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class ConvertGuaBiExchangeCallback extends HttpCallback {
    final ConvertGuaBiActivity activity;
    final int exchangeAmount;

    ConvertGuaBiExchangeCallback(ConvertGuaBiActivity activity, int exchangeAmount) {
        this.activity = activity;
        this.exchangeAmount = exchangeAmount;
    }

    public void handleSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            //修改呱币数量
            activity.guabiCount -= exchangeAmount;
            activity.naiLiNumText.setText(String.valueOf(activity.guabiCount));
            NotifyManager.notifyObservers(BooleanObserver10.class, true);
            //加载兑换记录
            activity.loadRecords(true);
        }
    }

    public void handleFailure(GyBaseResponse response, Throwable t) {
        // A failed or unsuccessful reply leaves the count unchanged.
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object t, Throwable e) {
        handleFailure((GyBaseResponse) t, e);
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((GyBaseResponse) t);
    }
}
