/*
 * When run, sets the demo screen's third hint view to GONE, so it also stops taking layout space.
 */
package com.branelia.library;

import android.view.View;

class HideDemoViewRunnableX implements Runnable {
    private final WatchTvActivityDemo demo;

    HideDemoViewRunnableX(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void run() {
        demo.hintView3.setVisibility(View.GONE);
    }
}
