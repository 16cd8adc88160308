/*
 * Retry handler on the empty view after a failed refresh; it calls loadSheets(true, true), as a
 * pull-down refresh does.
 */
package com.branelia.fragment;

import android.view.View;

class MooreLibraryEmptyRetryListener implements View.OnClickListener {
    final MooreLibraryCallback callback;
    MooreLibraryEmptyRetryListener(MooreLibraryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadSheets(true, true);
    }
}
