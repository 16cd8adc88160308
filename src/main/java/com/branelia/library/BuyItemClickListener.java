/*
 * Opens the activity's buy page on click and hands this listener to a BuyPageResultListener, so
 * that listener can reach the item index, price and purchase callback stored here.
 */
package com.branelia.library;

import android.view.View;

class BuyItemClickListener implements View.OnClickListener {
    final GameMazeActvity activity;
    final int itemIndex;
    final int price;
    final Runnable onPurchased;

    BuyItemClickListener(GameMazeActvity activity, int itemIndex, int price, Runnable onPurchased) {
        this.activity = activity;
        this.itemIndex = itemIndex;
        this.price = price;
        this.onPurchased = onPurchased;
    }

    @Override
    public void onClick(View view) {
        activity.showBuyPage(new BuyPageResultListener(this));
    }
}
