/*
 * Close-button handler for ResetFragment: it hides the soft keyboard for the fragment's activity
 * first, then closes the fragment with closeSelf(0).
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.util.KeyboardUtils;

/**
 * ResetFragment 关闭按钮点击监听器
 */
class ResetCloseClickListener implements View.OnClickListener {
    
    final ResetFragment fragment;
    
    ResetCloseClickListener(ResetFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        fragment.closeSelf(0);
    }
}
