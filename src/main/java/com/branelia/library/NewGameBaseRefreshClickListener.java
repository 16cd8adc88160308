/*
 * View click handler that calls buyCards on its NewGameBaseActivity, the same call
 * BuyResultListener makes after the buy page.
 */
package com.branelia.library;

import android.view.View;

class NewGameBaseRefreshClickListener implements View.OnClickListener {

    final NewGameBaseActivity activity;

    NewGameBaseRefreshClickListener(NewGameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buyCards();
    }
}
