/*
 * Reads the typed code, trims it and searches for it; an empty or all-space entry only shows a
 * toast asking for an activation code.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

class MooreBookActivateClickListener implements View.OnClickListener {
    final MooreBookReaderFragment fragment;
    MooreBookActivateClickListener(MooreBookReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String keyword = fragment.inputCode.getText().toString().trim();
        if(!TextUtils.isEmpty(keyword)) {
            fragment.searchBooks(keyword);
        } else {
            fragment.showToast("请输入激活码");
        }
    }
}
