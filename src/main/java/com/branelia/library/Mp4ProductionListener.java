/*
 * Receives the result of an MP4 production for SpeakFinishActivity. Progress reports are ignored,
 * success stores the video and starts playback, and failure shows a toast.
 */
package com.branelia.library;

import com.branelia.db.ProductionDbManager;
import com.branelia.download.Mp4ResultListener;
import com.belbebex.guaeng.R;

class Mp4ProductionListener implements Mp4ResultListener {

    final SpeakFinishActivity activity;
    Mp4ProductionListener(SpeakFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int number, int total) {}

    @Override
    public void onSuccess(String mp4) {
        activity.scoreSubmitted = false;
        activity.restored = true;
        activity.videoPath = mp4; // 视频合成结束后填充路径
        // videoPath is set first because storeProduction is passed it from the activity. The DB is
        // closed before the player is initialised.
        ProductionDbManager dbManager = new ProductionDbManager(activity);
        activity.elapsedTime = dbManager.storeProduction(activity.sceneInfo, activity.lessonInfo, activity.videoPath); // 并记录到已合成视频数据库
        dbManager.closeDB();
        activity.initVideoPlayer(); // 视频合成结束后播放
    }

    @Override
    public void onFailed() {
        activity.showToast(R.string.speakfinish_makemp4_failed);
    }

}
