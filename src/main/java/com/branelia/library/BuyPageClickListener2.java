/*
 * Starts the purchase flow from the VIP prompt: a click opens the buy page and registers a result
 * listener that later triggers the jigsaw purchase.
 */
package com.branelia.library;

import android.view.View;

class BuyPageClickListener2 implements View.OnClickListener {

    final GameAuthCallback callback;

    BuyPageClickListener2(GameAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The new result listener holds this object, so it can reach the same activity through
        // callback.activity once the buy page returns.
        callback.activity.showBuyPage(new BuyPageResultListener2(this));
    }
}
