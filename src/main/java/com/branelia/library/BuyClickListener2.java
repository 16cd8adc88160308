/*
 * Opens the demo screen's buy page on click, with no result listener attached.
 */
package com.branelia.library;

import android.view.View;

class BuyClickListener2 implements View.OnClickListener {

    final WatchTvActivityDemo demo;

    BuyClickListener2(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onClick(View v) {
        demo.showBuyPage(null);
    }

}
