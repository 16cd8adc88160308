package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyPageResultListener implements BaseFragmentActivity.OnResult {
    final BuyItemClickListener source;

    BuyPageResultListener(BuyItemClickListener source) {
        this.source = source;
    }

    @Override
    public void onResult() {
        // Forwards the item index, price and follow-up action captured when the buy button was
        // clicked.
        GameMazeActvity.access$6700(source.activity, source.itemIndex, source.price, source.onPurchased);
    }
}
