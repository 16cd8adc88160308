/*
 * On click, re-binds the demo screen's scene from the memory cache entry keyed by the scene id's
 * string, falling back to a fresh load when none is cached.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.HDSceneInfoResponse;
import com.belbebex.sdk.utils.MemoryCache;

class RetrySceneClickListener implements android.view.View.OnClickListener {

    final WatchTvActivityDemo demo;

    RetrySceneClickListener(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onClick(View v) {
        HDSceneInfoResponse response = MemoryCache.getInstance().get(
                HDSceneInfoResponse.class, String.valueOf(demo.sceneId));
        // The cached response is bound with true, the same flag the network callback passes after
        // a fresh fetch.
        if (response != null) {
            demo.bindSceneInfo(response, true);
        } else {
            demo.loadScene();
        }
    }

}
