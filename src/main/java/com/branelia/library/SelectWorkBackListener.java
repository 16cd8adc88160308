/*
 * Click handler that closes SelectWorkActivity by finishing it, without setting a result here.
 */
package com.branelia.library;

import android.view.View;

class SelectWorkBackListener implements View.OnClickListener {

    final SelectWorkActivity activity;
    SelectWorkBackListener(SelectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
