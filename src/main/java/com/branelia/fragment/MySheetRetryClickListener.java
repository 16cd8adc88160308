/*
 * Retry button handler for MySheetCallback's network-error view, which hides the error state and
 * then reloads the sheets from the first page.
 */
package com.branelia.fragment;

import android.view.View;

class MySheetRetryClickListener implements View.OnClickListener {
    final MySheetCallback callback;

    MySheetRetryClickListener(MySheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.setErrorVisible(false);
        callback.fragment.loadSheetList(true);
    }
}
