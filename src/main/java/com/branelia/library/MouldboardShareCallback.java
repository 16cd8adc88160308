/*
 * Reacts to a share result as an IntegerObserver3. Zero counts as success: it logs an analytics
 * event, shows a toast and closes the screen one second later. Any other value only shows a
 * failure toast.
 */
package com.branelia.library;

import com.branelia.event.IntegerObserver3;
import com.branelia.analytics.Analytics;

class MouldboardShareCallback implements IntegerObserver3 {


    final MouldboardChooseActivity activity;

    MouldboardShareCallback(MouldboardChooseActivity activity) {
        this.activity = activity;
    }

    public void onShareResult(Integer result) {
        if (result == 0) {
            Analytics.getInstance().trackEvent("hb_ac17");
            this.activity.showToast("分享成功");
            this.activity.getHandler().postDelayed(new MouldboardShareFinishRunnable(this), 1000L);
        } else {
            this.activity.showToast("分享失败");
        }

    }

    @Override
    public void notify(Integer value) {
        this.onShareResult(value);
    }
}
