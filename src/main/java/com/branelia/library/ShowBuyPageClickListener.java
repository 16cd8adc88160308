/*
 * Opens the activity's buy page when clicked, passing null as its argument.
 */
package com.branelia.library;

import android.view.View;

class ShowBuyPageClickListener implements View.OnClickListener {
    final WatchTvActivity activity;

    ShowBuyPageClickListener(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showBuyPage(null);
    }
}
