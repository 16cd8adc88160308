/*
 * Starts the scene's first lesson on a click. It pauses the video, sets the first lesson model,
 * hides the lesson list and refreshes the replay icon for the first caption. It then enables the
 * host activity's buttons and sets isWordHinted.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;

import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;

import java.util.ArrayList;

class StartLessonClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;

    StartLessonClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pauseVideo(!fragment.isShowTopMenu, true);
        ArrayList<HDLessonInfoModel> lessonInfoModels = fragment.sceneInfoResponse.hdLessonInfoModels;
        // With no lessons, only the pause, the button enabling and the hint flag take effect.
        if (lessonInfoModels != null && lessonInfoModels.size() > 0) {
            HDLessonInfoModel hdLessonInfoModel = lessonInfoModels.get(0);
            fragment.setLessonModel(hdLessonInfoModel);

            fragment.showLessonListPage(false);

            ArrayList<HDCaptionModel> captionModels = fragment.captionAdapter.getCaptions();
            if (captionModels != null && captionModels.size() > 0) {
                // A new ImageView that belongs to no layout is passed here as the icon view.
                fragment.updateReplayIcon(captionModels.get(0), new ImageView(fragment.getActivity()));
            }
        }

        ((WatchTvActivity) fragment.getActivity()).setButtonsEnabled(true);
        fragment.isWordHinted = true;
    }
}
