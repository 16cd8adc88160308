/*
 * From the buy-VIP dialog, opens the buy page and hands it a BuyResultListener2 that retries this
 * scene purchase on result.
 */
package com.branelia.library;

import android.view.View;

class BuyPageClickListener implements View.OnClickListener {

    final PurchaseCallback2 parent;

    BuyPageClickListener(PurchaseCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.showBuyPage(new BuyResultListener2(this));
    }

}
