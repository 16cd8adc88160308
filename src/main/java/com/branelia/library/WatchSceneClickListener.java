package com.branelia.library;

import android.view.View;

import com.branelia.network.model.WorksModel;

/**
 * Opens WatchTvActivity for the shown work's scene, passing its scene title, scene id and lesson
 * id along with the fixed values 2 and true. worksModel must already be loaded.
 */
class WatchSceneClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;

    WatchSceneClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WorksModel works = this.activity.worksModel;
        WatchTvActivity.launchFromActivity(this.activity, works.sceneTitle, works.sceneId, 2, true, works.lessonId);
    }
}
