package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * Passes the buy-page result on to purchaseTool, using the listener's tool type, price and
 * callback.
 */
class TurnOverBuyResultCallback implements BaseFragmentActivity.OnResult {
    final TurnOverBuyClickListener owner;

    TurnOverBuyResultCallback(TurnOverBuyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult() {
        owner.activity.purchaseTool(owner.toolType, owner.price, owner.callback);
    }
}
