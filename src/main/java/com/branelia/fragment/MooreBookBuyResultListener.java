/*
 * Callback run after the buy page returns; it retries opening the chosen book with its id and
 * price.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class MooreBookBuyResultListener implements BaseFragmentActivity.OnResult {
    final MooreBookBuyClickListener parent;
    MooreBookBuyResultListener(MooreBookBuyClickListener parent) {this.parent = parent;}
    @Override
    public void onResult() {
        parent.listener.fragment.loadBookPage(parent.model.radoiid, parent.model.money);
    }
}
