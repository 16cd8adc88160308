/*
 * Debounced click handler that HomeMainActivityBinding attaches to the achievement layout; it
 * forwards the clicked view to HomeMainActivity.onViewClicked.
 */
package com.branelia.library;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAchieveClick extends DebouncingOnClickListener {

  final HomeMainActivityBinding binder;
  final HomeMainActivity activity;

  HomeAchieveClick(HomeMainActivityBinding binder, HomeMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
