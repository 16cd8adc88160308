/*
 * Runs after a purchase succeeds. It opens the address form for the bought lesson, then updates
 * the lesson list both locally and from the server.
 */
package com.branelia.library;

import com.branelia.widget.BuyWeLessonDialog;
import com.cyrerex.lib.utils.GyLog;

class WeLessonPaymentResultListener implements BuyWeLessonDialog.OnResult {
    final WeLessonItemClickListener listener;

    WeLessonPaymentResultListener(WeLessonItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult() {
        GyLog.e("支付成功---------------------请求更新数据");
        WeLessonAddressActivity.start(listener.adapter.context,  listener.model.id,  listener.model.linkurl);
        // Setting status 0 makes the row show its non-buy image at once, before the reload from
        // the first page returns.
        listener.model.status = 0;
        listener.adapter.notifyDataSetChanged();
        listener.adapter.activity.loadLessons(true);
    }
}
