/*
 * Retrofit callback for the demo screen's scene info request: a successful body is cached by scene
 * id and bound into the screen, while any failure hides the loading view.
 */
package com.branelia.library;

import com.branelia.network.response.HDSceneInfoResponse;
import com.belbebex.sdk.utils.MemoryCache;

class SceneInfoRetrofitCallback implements retrofit2.Callback<HDSceneInfoResponse> {

    final WatchTvActivityDemo demo;

    SceneInfoRetrofitCallback(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onResponse(retrofit2.Call<HDSceneInfoResponse> call,
                           retrofit2.Response<HDSceneInfoResponse> apiResponse) {
        HDSceneInfoResponse response = apiResponse.body();
        // A null body or an unsuccessful response is handled like a network failure and only hides
        // loading.
        if (response != null && response.isSuccess()) {
            // cache the scene info response
            MemoryCache.getInstance().put(String.valueOf(demo.sceneId), response);
            demo.bindSceneInfo(response, true);
            // After a successful bind, loading is hidden here only when autoLoad is set; otherwise
            // this callback leaves it visible.
            if (demo.autoLoad) {
                demo.setLoadingVisible(false);
            }

        } else {
            demo.setLoadingVisible(false);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<HDSceneInfoResponse> call, Throwable t) {
        demo.setLoadingVisible(false);
    }
}
