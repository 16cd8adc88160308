package com.branelia.activity;

import android.view.View;

/**
 * Title bar back button of the district list: closes it without a result.
 */
class DistrictBackClickListener implements View.OnClickListener {
    final DistrictListAcitity activity;

    DistrictBackClickListener(DistrictListAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
