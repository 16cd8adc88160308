/*
 * Click handler for buying a tool in GameLogicActivity. It keeps the item id, price and follow-up
 * Runnable, and shows the buy page with a GameLogicBuyResultListener that reads them back.
 */
package com.branelia.library;

import android.view.View;

class GameLogicBuyClickListener implements View.OnClickListener {
    final GameLogicActivity activity;
    final int itemId;
    final int price;
    final Runnable afterBuy;

    GameLogicBuyClickListener(GameLogicActivity activity, int itemId, int price, Runnable afterBuy) {
        this.activity = activity;
        this.itemId = itemId;
        this.price = price;
        this.afterBuy = afterBuy;
    }

    @Override
    public void onClick(View v) {
        activity.showBuyPage(new GameLogicBuyResultListener(this));
    }
}
