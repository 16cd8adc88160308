/*
 * Start button handler that switches HDTVConnectActivity between starting recognition and hiding
 * the speech page.
 */
package com.branelia.library;

import android.view.View;

class TvStartClickListener implements View.OnClickListener {

    final HDTVConnectActivity activity;

    TvStartClickListener(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.recognizing) {
            // 开始显示语音识别相关的界面
            activity.recognizing = true;
            activity.copyGrammarResource(activity.captionModel.grammarId);
            activity.stopPlayback2();
        } else {
            // While recognizing, a click hides the speech page; recognizing is not reset here.
            activity.hideRecognizeSpeechPage(false);
        }
    }
}
