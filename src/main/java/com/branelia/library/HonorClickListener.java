/*
 * Sends clicks on the honor button to the activity's shared onViewClicked handler, with the
 * debouncing base class dropping rapid repeat clicks.
 */
package com.branelia.library;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HonorClickListener extends DebouncingOnClickListener {
  final MedalWallViewBinder binding;

  final MedalWallActivity2 activity;

  HonorClickListener(MedalWallViewBinder biner, MedalWallActivity2 act) {
    binding = biner;
    activity = act;
  }

  @Override
  public void doClick(View source) {
    activity.onViewClicked(source);
  }
}
