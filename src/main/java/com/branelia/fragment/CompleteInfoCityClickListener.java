package com.branelia.fragment;

import android.view.View;

/**
 * City row of the complete-info form: opens the province and city picker.
 */
class CompleteInfoCityClickListener implements View.OnClickListener {
    final CompleteInfoFragment fragment;

    CompleteInfoCityClickListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadLocations();
    }
}
