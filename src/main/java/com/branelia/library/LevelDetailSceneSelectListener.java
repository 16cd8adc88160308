/*
 * Records a scene picked from the level list on the activity as currentIndex and currentScene. It
 * then launches WatchTvActivity with the scene's title, id and version. A null scene is ignored,
 * and the previous selection stays in place.
 */
package com.branelia.library;

import com.branelia.adapter.LevelDetailListener;
import com.branelia.network.model.HDSceneInfoModel;

class LevelDetailSceneSelectListener implements LevelDetailListener {
    final LevelDetailActivity activity;

    LevelDetailSceneSelectListener(LevelDetailActivity levelDetailActivity) {
        activity = levelDetailActivity;
    }

    @Override
    public void onSceneSelected(int index, HDSceneInfoModel scene) {
        if (scene != null) {
            activity.currentIndex = index;
            activity.currentScene = scene;
            WatchTvActivity.launchWithBackImage(activity, scene.title, scene.sceneId, scene.version, true);
        }

    }
}
