/*
 * Runnable that plays comlete_get_star_and_continue through GyMediaPlayManager using the captured
 * context; showGetStarOnSpeakFinish posts it 50 ms after show() when stars were earned.
 */
package com.branelia.util;

import android.content.Context;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;

final class PlayGetStarMediaLateTask implements Runnable {
    final Context context;

    PlayGetStarMediaLateTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.comlete_get_star_and_continue, false);
    }
}
