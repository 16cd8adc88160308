/*
 * Handles the scene-info reply for the watch screen. A successful body is cached under the scene
 * id and applied to the activity; a failure, a null body or an unsuccessful reply only hides the
 * loading frog.
 */
package com.branelia.library;

import com.branelia.network.response.HDSceneInfoResponse;
import com.belbebex.sdk.utils.MemoryCache;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SceneInfoCallback implements Callback<HDSceneInfoResponse> {
    final WatchTvActivity activity;

    SceneInfoCallback(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void onFailure(Call<HDSceneInfoResponse> apiCall, Throwable th) {
        this.activity.showLoadingFrog(false, "WatchTvActivity");
    }

    @Override
    public void onResponse(Call<HDSceneInfoResponse> apiCall, Response<HDSceneInfoResponse> apiResponse) {
        HDSceneInfoResponse hDSceneInfoResponse = apiResponse.body();
        if (hDSceneInfoResponse == null || !hDSceneInfoResponse.isSuccess()) {
            this.activity.showLoadingFrog(false, "WatchTvActivity");
            return;
        }
        // Caching before applying lets RefreshClickListener reuse this response without another
        // request.
        MemoryCache.getInstance().put(String.valueOf(this.activity.sceneId), hDSceneInfoResponse);
        this.activity.applySceneInfo(hDSceneInfoResponse, true);
        // On success the frog is hidden here only while introPending is set.
        if (this.activity.introPending) {
            this.activity.showLoadingFrog(false, "WatchTvActivity");
        }
    }
}
