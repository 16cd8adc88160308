/*
 * Plays the composed video when shareTitle is set, passing it and true to WatchVideoActivity. A
 * null or empty shareTitle shows a toast saying that composing the video failed.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class MouldboardChooseWatchListener implements View.OnClickListener {


    final MouldboardChooseActivity activity;

    MouldboardChooseWatchListener(MouldboardChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!TextUtils.isEmpty(this.activity.shareTitle)) {
            WatchVideoActivity.start(this.activity, this.activity.shareTitle, true);
        } else {
            this.activity.showToast("合成视频失败");
        }

    }
}
