/*
 * Forwards each click on its view straight to the detail activity's addPraise method.
 */
package com.branelia.library;

import android.view.View;

class ControlBarClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;

    ControlBarClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.addPraise();
    }
}
