/*
 * When the buy page reports a result, re-runs WatchTvActivityDemo.buyScene with the activity,
 * intent and scene kept by the originating PurchaseCallback2.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyResultListener2 implements BaseFragmentActivity.OnResult {

    final BuyPageClickListener parent;

    BuyResultListener2(BuyPageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult() {
        WatchTvActivityDemo.buyScene(parent.parent.activity, parent.parent.intent,
                parent.parent.model);
    }

}
