/*
 * Runnable that plays the raw clip comlete_get_star_and_continue through GyMediaPlayManager using
 * the captured context; showGetStarNotice posts it 50 ms after show().
 */
package com.branelia.util;

import android.content.Context;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;

final class PlayGetStarMediaDelayTask implements Runnable {
    final Context context;

    PlayGetStarMediaDelayTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.comlete_get_star_and_continue, false);
    }
}
