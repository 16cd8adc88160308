/*
 * Saves the checkbox state under content_show_unpublish in shared preferences, then reloads the
 * main data; the value is written before loadMainData runs.
 */
package com.branelia.library;

import android.widget.CompoundButton;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class UnpublishCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NewMainActivity activity;

    UnpublishCheckListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferencesUtils.putBoolean("content_show_unpublish", isChecked);
        activity.loadMainData();
    }
}
