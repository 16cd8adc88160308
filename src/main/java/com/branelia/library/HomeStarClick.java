package com.branelia.library;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Star layout listener. It forwards the clicked view to onViewClicked.
 */
class HomeStarClick extends DebouncingOnClickListener {

  final HomeMainActivityBinding binder;
  final HomeMainActivity activity;

  HomeStarClick(HomeMainActivityBinding binder, HomeMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
