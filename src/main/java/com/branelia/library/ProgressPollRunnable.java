/*
 * Checks WatchVideoActivity's video position each time it runs and makes the video view's
 * background transparent once, after which later runs do nothing.
 */
package com.branelia.library;

import android.annotation.TargetApi;
import android.os.Build;

import com.belbebex.guaeng.R;

class ProgressPollRunnable implements Runnable {

    final WatchVideoActivity activity;

    ProgressPollRunnable(WatchVideoActivity activity) {
        this.activity = activity;
    }

    // keeps polling until playback has passed 500 ms, then clears the video view's background
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        if (!activity.hidden) {
            // Below 500 ms it asks the activity to post again after 100 ms; at 320 ms it waits
            // again, at 620 ms it sets hidden and clears the background.
            if (activity.videoView.getCurrentPosition() < 500) {
                activity.postDelayedShow(100);
            } else {
                activity.hidden = true;
                activity.videoView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
        }
    }
}
