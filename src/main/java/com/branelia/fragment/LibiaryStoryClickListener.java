/*
 * Click handler that LibiaryStoryAdapter binds to one story entry; it reaches the host activity
 * through the adapter's fragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.HDSceneInfoModel;

/** A story of the library list: opens it in the lesson hub. */
class LibiaryStoryClickListener implements View.OnClickListener {

    final LibiaryStoryAdapter adapter;
    final HDSceneInfoModel scene;

    LibiaryStoryClickListener(LibiaryStoryAdapter adapter, HDSceneInfoModel scene) {
        this.adapter = adapter;
        this.scene = scene;
    }

    @Override
    public void onClick(View v) {
        // Passes the story's title, sceneId and version; getActivity() returns null once the
        // fragment is detached.
        WatchTvActivity.launchWithType(adapter.fragment.getActivity(), scene.title, scene.sceneId, scene.version);
    }
}
