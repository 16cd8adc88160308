/*
 * Finishes the purchase chain: after the buy page returns a result, it calls buyJigsaws on the
 * activity reached through the click listener's auth callback.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyPageResultListener2 implements BaseFragmentActivity.OnResult {
    final BuyPageClickListener2 clickListener;

    BuyPageResultListener2(BuyPageClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult() {
        // Runs on every result callback, with no check of what the buy page returned.
        clickListener.callback.activity.buyJigsaws();
    }
}
