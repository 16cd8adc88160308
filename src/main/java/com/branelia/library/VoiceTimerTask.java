/*
 * Enforces a 60-second limit on voice recording by reposting activity.recordTimer each second
 * until the limit is reached. At the limit it stops the recorder, clears hasMoreMessages so that
 * the release does not send, hides the animation and shows a toast.
 */
package com.branelia.library;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ToastUtils;

class VoiceTimerTask implements Runnable {

    final ChatActivity activity;

    VoiceTimerTask(ChatActivity activity){
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        // Nothing happens while activity.recording is true, and no repost is made either.
        if (!activity.recording) {
            // Elapsed time is truncated to whole seconds: after 59.4 s the check gives 60 - 59 = 1
            // and the timer reposts, while after 60.2 s it gives 0 and the limit branch runs.
            if(60- (int)((System.currentTimeMillis() - activity.recordStartTime)/1000) > 0) {
                activity.handler.postDelayed(activity.recordTimer, 1000);
            }
            else{
                if (activity.recorder != null) {
                    activity.stopRecord();
                }
                activity.hasMoreMessages = false;
                activity.voiceAnimView.setVisibility(View.GONE);
                if (activity.voiceAnimation.isRunning())
                {
                    activity.voiceAnimation.stop();
                }
                ToastUtils.showToast(activity, R.string.voice_time_limit);
            }
        }
    }
}
