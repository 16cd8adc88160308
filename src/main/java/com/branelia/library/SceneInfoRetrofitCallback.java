package com.branelia.library;

import com.branelia.network.response.HDSceneInfoResponse;
import com.belbebex.sdk.utils.MemoryCache;

/**
 * Handles the scene info reply for the demo screen and caches it under the scene id.
 */
class SceneInfoRetrofitCallback implements c.j<HDSceneInfoResponse> {

    final WatchTvActivityDemo demo;

    SceneInfoRetrofitCallback(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onResponse(c.g<HDSceneInfoResponse> call,
                           c.av<HDSceneInfoResponse> apiResponse) {
        HDSceneInfoResponse response = apiResponse.a();
        // A null body counts as a failure.
        if (response != null && response.isSuccess()) {
            // cache the scene info response
            MemoryCache.getInstance().put(String.valueOf(demo.sceneId), response);
            WatchTvActivityDemo.bindSceneInfo(demo, response, true);
            // Only in autoLoad mode is loading hidden on success. Failures and unsuccessful
            // replies always hide it.
            if (demo.autoLoad) {
                demo.setLoadingVisible(false);
            }

        } else {
            demo.setLoadingVisible(false);
        }
    }

    @Override
    public void onFailure(c.g<HDSceneInfoResponse> call, Throwable t) {
        demo.setLoadingVisible(false);
    }
}
