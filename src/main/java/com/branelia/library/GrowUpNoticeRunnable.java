/*
 * First step of the grow-up notice: it puts the notice image on the level image view, then posts
 * the follow-up step to the app handler with a 3000 ms delay.
 */
package com.branelia.library;

import com.branelia.BraneliaApp;
import com.belbebex.guaeng.R;

class GrowUpNoticeRunnable implements Runnable {
    final NewMainActivity activity;

    GrowUpNoticeRunnable(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void run() {
        this.activity.levelGrowupAnimImg.setImageResource(R.drawable.growup_notice1);
        BraneliaApp.getHandler().postDelayed(new GrowUpNoticeDismissRunnable(this), 3000L);
    }
}
