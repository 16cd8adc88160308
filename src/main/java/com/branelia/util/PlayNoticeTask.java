/*
 * Runnable that plays the novice_guide_notice1 raw sound through GyMediaPlayManager with the
 * stored context and a false flag.
 */
package com.branelia.util;

import android.content.Context;

import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;

final class PlayNoticeTask implements Runnable {
    final Context context;

    PlayNoticeTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        GyMediaPlayManager.getInstance().playMedia(context, R.raw.novice_guide_notice1
                , false);
    }
}
