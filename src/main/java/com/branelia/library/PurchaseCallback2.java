/*
 * Handles the server reply to buying a scene. On success it deducts the price from the cached
 * account, notifies two observer types and opens the scene screen for a result. On a 403 it shows
 * the buy-VIP dialog, whose button leads through BuyPageClickListener and BuyResultListener2 back
 * to buyScene with the activity, scene and intent kept here.
 */
package com.branelia.library;

import android.content.Intent;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.fragment.ReadRecordFragment;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network2.bean.UserBean;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.DialogFactory;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class PurchaseCallback2 extends HttpCallback {

    final BaseFragmentActivity activity;
    final HDSceneInfoModel model;
    final Intent intent;

    PurchaseCallback2(BaseFragmentActivity activity, HDSceneInfoModel model, Intent intent) {
        this.activity = activity;
        this.model = model;
        this.intent = intent;
    }

    @Override
    public void onSuccess(Object response) {
        onPurchaseSuccess((GyBaseResponse) response);
    }

    @Override
    public void onFailed(Object response, Throwable e) {
        onPurchaseError((GyBaseResponse) response, e);
    }

    public void onPurchaseSuccess(GyBaseResponse response) {
        // Loading is hidden first on every reply, whatever its outcome.
        activity.showLoading(false);
        if (response.isSuccess()) {
            // deduct the user's money
            UserBean account = AppParams.getInstance().getAccount();
            // The local balance is reduced without a refetch and floored at zero; 50 money with
            // price 80 gives -30, stored as 0.
            account.setMoney(account.getMoney() - model.price);
            if (account.getMoney() < 0) {
                account.setMoney(0);
            }
            // These notifications go out after the balance change, so any listener that reads the
            // account sees the reduced amount.
            NotifyManager.notifyObservers(BooleanObserver10.class, true);
            NotifyManager.notifyObservers(BooleanObserver4.class, true);
            // Started for a result with ReadRecordFragment's request code, so the result returns
            // to this activity tagged with that code.
            ViewUtils.startActivityForResultWithAnimation(activity, intent,
                    ReadRecordFragment.requestCode, LayoutOrientation.NONE);
        } else if (response.errorCode == 403) {
            DialogFactory.showBuyVipDialog(activity, model.sceneId,
                    new BuyPageClickListener(this));
        }
    }

    /**
     * A failed request only hides loading; nothing is retried or shown.
     */
    public void onPurchaseError(GyBaseResponse response, Throwable e) {
        activity.showLoading(false);
    }
}
