/*
 * ButterKnife binding click that forwards the clicked view to the activity's onViewClicked.
 * DebouncingOnClickListener drops further clicks until its re-enable task runs on the main thread.
 * The holder is kept but not used.
 */
package com.branelia.library;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeViewClickOne extends DebouncingOnClickListener {
  final HomeMainActivityBinding holder;

  final HomeMainActivity activity;

  HomeViewClickOne(HomeMainActivityBinding holder, HomeMainActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
