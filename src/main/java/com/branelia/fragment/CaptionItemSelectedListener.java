/*
 * Reacts to gallery selection changes, and auto-listening stops first. Selecting the last item
 * pauses playback and may play a guide sound. Selecting any earlier item switches the video to
 * that caption. The adapter is refreshed after every selection so the item views show the new
 * state.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppConfig;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.network.model.HDCaptionModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class CaptionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SpeakPartFragment fragment;

    CaptionItemSelectedListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.stopAutoListen();
        GyLog.d("SpeakPartFragment", "gallery ----- onItemSelected ----- " + position);
        // 移动到点击末尾判断是否出现引导提示
        if (position == fragment.captionAdapter.getCount() - 1) {

            fragment.pauseVideo(fragment.videoView.isPlaying(), false);
            HDCaptionModel captionModel = fragment.findUnfinishedCaption();
            // The guide sound plays only in novice-guide mode, and only when findUnfinishedCaption
            // returns null or the forced-notice config flag is set.
            if (AppConfig.forceGuideNotice || captionModel == null) {
                if (NoviceGuideManager.getInstance().isNoviceGuide()) {
                    GyMediaPlayManager.getInstance().playMedia(fragment.getActivity(), R.raw.novice_guide_notice11, false);
                }
            }
        } else if (position < fragment.captionAdapter.getCount() - 1) {
            HDCaptionModel captionModel = fragment.lessonInfoModel.hdCaptionModels.get(position);
            // This reference check skips the replay when the selected caption is already the
            // current one.
            if (fragment.currentCaptionModel != captionModel) {
                fragment.videoView.pauseVideo();
                fragment.playVideo2(captionModel);
            }
        }
        fragment.captionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
