/*
 * Finishes the demo watch screen when the attached view is clicked.
 */
package com.branelia.library;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

    final WatchTvActivityDemo demo;

    FinishClickListener2(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onClick(View v) {
        demo.finish();
    }

}
