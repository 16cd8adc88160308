/*
 * Finishes the TV-user goods-list activity when the close view it is attached to is tapped.
 */
package com.branelia.library;

import android.view.View;

/**
 * 关闭按钮点击
 * 
 */
class FinishClickListener4 implements View.OnClickListener {
    final GoodList4TVUserActivity activity;

    FinishClickListener4(GoodList4TVUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
