/*
 * Once the MediaPlayer is prepared, sizes the video view to the stored screen height while keeping
 * the video's aspect ratio. It then asks the activity to show its controls with no delay.
 */
package com.branelia.library;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.branelia.AppEnvironment;

class WatchVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final WatchVideoActivity activity;

    WatchVideoPreparedListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            int width = mediaPlayer.getVideoWidth();
            int height = mediaPlayer.getVideoHeight();
            // The resize is skipped for a missing view or zero dimensions, and this also keeps the
            // division by width from ever seeing 0.
            if (activity.videoView != null && width > 0 && height > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)activity.videoView.getLayoutParams();
                // The width becomes screenHeight and the height is scaled by the video ratio. The
                // leftover screenWidth is split evenly into a top margin. For example, a 1280x720
                // video with screenHeight 1920 and screenWidth 1080 gives 1920x1080 and a margin
                // of 0.
                params.width = AppEnvironment.screenHeight;
                params.height = height * params.width / width;
                params.topMargin = (AppEnvironment.screenWidth - params.height) / 2;
                activity.videoView.setLayoutParams(params);
            }
        }
        activity.postDelayedShow(0);
    }
}
