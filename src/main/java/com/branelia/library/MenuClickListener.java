/*
 * Passes every click on its view to the detail activity's handleMenuClick, always with the
 * argument true.
 */
package com.branelia.library;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;

    MenuClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleMenuClick(true);
    }
}
