/*
 * Handles the buy page result by calling buyCards on the game activity, reached through the click
 * listener's callback.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyResultListener implements BaseFragmentActivity.OnResult {

    final BuyClickListener listener;

    BuyResultListener(BuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult() {
        listener.callback.activity.buyCards();
    }
}
