/*
 * Retry action for the order list's empty view, which reloads the orders as a fresh refresh
 * through the callback's activity.
 */
package com.branelia.library;

import android.view.View;

class WeLessonOrderRetryListener implements View.OnClickListener {
    final WeLessonOrderListCallback callback;


    WeLessonOrderRetryListener(WeLessonOrderListCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        callback.activity.loadOrders(true);
    }
}
