/*
 * Handles taps on caption items, and playback is paused first on every tap. A tap on the last item
 * runs the fragment's end action. Any other tap replays that caption, but only when the video is
 * not playing.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.network.model.HDCaptionModel;
import com.cyrerex.lib.utils.GyLog;

class CaptionItemClickListener implements AdapterView.OnItemClickListener {
    final SpeakPartFragment fragment;

    CaptionItemClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击字幕列表，视频暂停
        GyLog.d("--------------------------------gallery onItemClick:" + position);
        fragment.stopAutoListen();
        fragment.videoView.pauseVideo();

        // The last adapter position counts as the end item and never indexes hdCaptionModels. For
        // example, with a count of 6, position 5 calls doClickEnd.
        if (position == fragment.captionAdapter.getCount() - 1) {
            fragment.doClickEnd();
        } else {
            if (!fragment.videoView.isPlaying()) {
                HDCaptionModel captionModel = fragment.lessonInfoModel.hdCaptionModels.get(position);
                fragment.playVideo2(captionModel);
            }
        }
    }
}
