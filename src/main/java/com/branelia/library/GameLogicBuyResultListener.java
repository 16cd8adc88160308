/*
 * Buy-page result callback that passes the itemId, price and afterBuy runnable stored in its
 * GameLogicBuyClickListener to purchaseTool.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class GameLogicBuyResultListener implements BaseFragmentActivity.OnResult {
    final GameLogicBuyClickListener parent;

    GameLogicBuyResultListener(GameLogicBuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult() {
        parent.activity.purchaseTool(parent.itemId, parent.price, parent.afterBuy);
    }
}
