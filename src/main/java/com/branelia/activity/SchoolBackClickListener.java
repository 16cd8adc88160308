package com.branelia.activity;

import android.view.View;

/**
 * Title bar back button of the school list: closes it without a result.
 */
class SchoolBackClickListener implements View.OnClickListener {
    final SchoolListAcitity activity;

    SchoolBackClickListener(SchoolListAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
