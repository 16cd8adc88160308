/*
 * One step of a repeating cycle on the app handler. It shows the blink image and the event notice,
 * hides the notice two seconds later through FrogNotifyHideRunnable, and ten seconds later calls
 * startFrogBlink again through ShowRankRunnable.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.BraneliaApp;
import com.belbebex.guaeng.R;

class FrogBlinkRunnable implements Runnable {
  final HomeMainActivity activity;

  FrogBlinkRunnable(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.frogBlinkBtn.setImageResource(R.drawable.frog_blink1);
    activity.frogEventNotify.setVisibility(View.VISIBLE);
    BraneliaApp.getHandler().postDelayed(new FrogNotifyHideRunnable(this), 2 * 1000);
    BraneliaApp.getHandler().postDelayed(new ShowRankRunnable(this), 10 * 1000);
  }
}
