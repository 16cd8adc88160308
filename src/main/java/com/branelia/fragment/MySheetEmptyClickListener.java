/*
 * Reloads MooreMyFragment's sheets from the first page when the empty view built by
 * MySheetCallback is clicked.
 */
package com.branelia.fragment;

import android.view.View;

class MySheetEmptyClickListener implements View.OnClickListener {
    final MySheetCallback callback;

    MySheetEmptyClickListener(MySheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadSheetList(true);
    }
}
