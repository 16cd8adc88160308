/*
 * Handles the action button on a lesson row. Status 1 opens the purchase dialog, whose result goes
 * to WeLessonPaymentResultListener, and any other status opens the address form for the lesson's
 * id and link.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.WeLessonModel;
import com.branelia.widget.BuyWeLessonDialog;

class WeLessonItemClickListener implements View.OnClickListener {
    final WeLessonAdapter adapter;
    final WeLessonModel model;

    WeLessonItemClickListener(WeLessonAdapter adapter, WeLessonModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.status == 1) {
            // The cast requires the adapter's context to be the WeLessonActivity itself.
            new BuyWeLessonDialog((WeLessonActivity)adapter.context,model,new WeLessonPaymentResultListener(this)).show();
        } else {
            WeLessonAddressActivity.start(adapter.context, model.id, model.linkurl);
        }
    }
}
