/*
 * Click handler that records the analytics event "gr_ac11" and then calls doSign2, the same call
 * SignNewRetryClickListener makes without tracking.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

class SignNewShareClickListener implements View.OnClickListener {

    final SignNewActivity1 activity;
    SignNewShareClickListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().trackEvent("gr_ac11");
        activity.doSign2();
    }
}
