/*
 * Opens the buy page of the activity held by PurchaseCallback; when that page reports a result,
 * BuyResultListener buys the cards.
 */
package com.branelia.library;

import android.view.View;

class BuyClickListener implements View.OnClickListener {

    final PurchaseCallback callback;

    BuyClickListener(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.showBuyPage(new BuyResultListener(this));
    }
}
