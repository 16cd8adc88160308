/*
 * Click handler that closes ListenActivity by calling finish on it; it does nothing else.
 */
package com.branelia.library;

import android.view.View;

/**
 * 关闭页面
 */
class ListenFinishClickListener implements View.OnClickListener {
    final ListenActivity activity;

    ListenFinishClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
