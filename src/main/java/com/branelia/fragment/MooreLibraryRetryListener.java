/*
 * Refresh button on the net error view: it hides that view, then reloads with the same
 * loadSheets(true, true) call a pull-down makes.
 */
package com.branelia.fragment;

import android.view.View;

class MooreLibraryRetryListener implements View.OnClickListener {
    final MooreLibraryCallback callback;
    MooreLibraryRetryListener(MooreLibraryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.netErrorView.setVisibility(View.GONE);
        callback.fragment.loadSheets(true, true);
    }
}
