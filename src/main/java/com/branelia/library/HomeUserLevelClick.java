package com.branelia.library;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * User level listener. The click and its view go straight to HomeMainActivity.onViewClicked.
 */
class HomeUserLevelClick extends DebouncingOnClickListener {

  final HomeMainActivityBinding binder;
  final HomeMainActivity activity;

  HomeUserLevelClick(HomeMainActivityBinding binder, HomeMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
