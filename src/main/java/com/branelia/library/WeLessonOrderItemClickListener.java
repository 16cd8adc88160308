/*
 * Handles a tap on an order row. Status 1 opens the order's link in a web page with a finish
 * button and closes the order list. Any other status opens the address form for that order's id
 * and link.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.network.model.WeLessonOrderModel;

class WeLessonOrderItemClickListener implements View.OnClickListener {
    final WeLessonOrderAdapter adapter;
    final WeLessonOrderModel model;

    WeLessonOrderItemClickListener(WeLessonOrderAdapter adapter, WeLessonOrderModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.status == 1) {
            WebPageActivity.startPageWithFinishButton(adapter.activity, "", model.linkurl,true);
            adapter.activity.finish();
        } else {
            WeLessonAddressActivity.start(adapter.context, model.id, model.linkurl);
        }
    }
}
