/*
 * Saves the checkbox state under content_show_unpublish in shared preferences, then reloads home
 * data on every change. The value is written before loadData is called.
 */
package com.branelia.library;

import android.widget.CompoundButton;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class UnpublishCheckListener2 implements CompoundButton.OnCheckedChangeListener {
  final HomeMainActivity activity;

  UnpublishCheckListener2(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SharedPreferencesUtils.putBoolean("content_show_unpublish", isChecked);
    activity.loadData();
  }
}
