package com.branelia.activity;

import android.view.View;

/**
 * Search button of the school list: filters the loaded schools by the typed keyword.
 */
class SchoolSearchClickListener implements View.OnClickListener {
    final SchoolListAcitity activity;

    SchoolSearchClickListener(SchoolListAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterSchools();
    }
}
