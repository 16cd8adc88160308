/*
 * Drives press-and-hold voice recording on the record button. Pressing starts the recording and
 * animation and sets three flags to true. Dragging changes only hasMoreIcons, which marks a
 * cancel. Releasing stops the recording and sends it as a Base64 type 3 message only when all
 * three flags are still true. hasMoreMessages is also cleared by VoiceTimerTask when the time
 * limit is reached.
 */
package com.branelia.library;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ToastUtils;

class VoiceRecordTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    VoiceRecordTouchListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewUtils.setGrayFilter(activity.recordButton);
                // All three send conditions start true on each press, so a cancel, a timeout or a
                // too-short recording from the previous press does not carry over.
                activity.hasMoreIcons = true;
                activity.hasMoreMessages = true;
                activity.firstLoad = true;
                activity.voiceAnimView.setVisibility(View.VISIBLE);
                activity.voiceAnimation.start();
                activity.startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // Event Y is relative to the button, so a value below -150 means the finger is
                // more than 150 px above its top edge; there the cancel icon is shown and
                // hasMoreIcons is cleared.
                if (event.getY() < -150)
                {
                    activity.voiceAnimation.stop();
                    activity.voiceAnimView.setImageResource(R.drawable.cancel_voice);
                    activity.hasMoreIcons = false;
                } else {
                    activity.voiceAnimView.setImageResource(R.drawable.voice_anim);
                    // Setting the image resource replaces the drawable, so the animation reference
                    // is fetched again before starting it.
                    activity.voiceAnimation = (AnimationDrawable) activity.voiceAnimView.getDrawable();
                    activity.voiceAnimation.start();
                    activity.hasMoreIcons = true;
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewUtils.clearGrayFilter(activity.recordButton);
                activity.voiceAnimView.setVisibility(View.GONE);
                activity.voiceAnimation.stop();

                if (activity.recorder != null) {
                    activity.stopRecord();
                }

                // Seconds are truncated, so a release after 800 ms gives 0 and shows the too-short
                // toast, and clearing firstLoad blocks the send; a cancelled recording skips this
                // toast.
                if((int)((System.currentTimeMillis() - activity.recordStartTime)/1000) < 1 && activity.hasMoreIcons) {
                    ToastUtils.showToast(activity, R.string.short_time);
                    activity.firstLoad = false;
                }

                // Sends only if the press was not cancelled, the time limit was not reached, and
                // the recording was not too short.
                if (activity.hasMoreIcons && activity.hasMoreMessages && activity.firstLoad) {
                    String data = activity.encodeRecordToBase64();
                    activity.sendMessage(3, data);
                }

                // Removes any pending timer run so that it cannot fire after the release.
                activity.handler.removeCallbacks(activity.recordTimer);

                break;
        }

        // Consuming every event keeps the button receiving the MOVE and UP events of the same
        // press.
        return true;
    }
}
