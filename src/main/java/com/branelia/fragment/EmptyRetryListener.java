/*
 * Retry click on the works empty view: it asks the callback's fragment to reload the works with
 * refresh set to true.
 */
package com.branelia.fragment;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {
    final WorksListCallback callback;

    EmptyRetryListener(WorksListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadWorks(true);
    }
}
