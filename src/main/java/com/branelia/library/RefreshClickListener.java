/*
 * Refreshes the watch screen from cache when it can. A response cached under the scene id is
 * applied at once, and only a cache miss triggers a network load.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.HDSceneInfoResponse;
import com.belbebex.sdk.utils.MemoryCache;

class RefreshClickListener implements View.OnClickListener {
    final WatchTvActivity activity;

    RefreshClickListener(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void onClick(View view) {
        // The key String.valueOf(sceneId) matches the one SceneInfoCallback writes.
        HDSceneInfoResponse hDSceneInfoResponse = MemoryCache.getInstance().get(HDSceneInfoResponse.class, String.valueOf(this.activity.sceneId));
        if (hDSceneInfoResponse != null) {
            this.activity.applySceneInfo(hDSceneInfoResponse, true);
        } else {
            this.activity.loadSceneInfo();
        }
    }
}
