/*
 * Back-button handler for ReadRecordFragment: each click closes the fragment by calling its
 * closeSelf method with argument 0.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * ReadRecordFragment 返回按钮点击监听器
 */
class CloseSelfClickListener2 implements View.OnClickListener {
    
    final ReadRecordFragment fragment;
    
    CloseSelfClickListener2(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.closeSelf(0);
    }
}
