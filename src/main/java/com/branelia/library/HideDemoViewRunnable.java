/*
 * When run, sets the demo screen's first hint view to GONE, so it also stops taking layout space.
 */
package com.branelia.library;

import android.view.View;

class HideDemoViewRunnable implements Runnable {

    private final WatchTvActivityDemo demo;

    HideDemoViewRunnable(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void run() {
        demo.hintView1.setVisibility(View.GONE);
    }
}
