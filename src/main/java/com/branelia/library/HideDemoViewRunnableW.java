/*
 * When run, sets the demo screen's second hint view to GONE, so it also stops taking layout space.
 */
package com.branelia.library;

import android.view.View;

class HideDemoViewRunnableW implements Runnable {

    private final WatchTvActivityDemo demo;

    HideDemoViewRunnableW(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void run() {
        demo.hintView2.setVisibility(View.GONE);
    }
}
