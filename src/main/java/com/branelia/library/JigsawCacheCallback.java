/*
 * Prefetches jigsaw game data. A successful reply is stored in LessonCacheManager, where
 * SceneGameLoadTask falls back to it when its own request returns nothing, and its word audio is
 * handed to WordMp3CacheManager for caching. Failures and unsuccessful replies are dropped without
 * notice.
 */
package com.branelia.library;

import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.response.JigsawGameResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JigsawCacheCallback implements Callback<JigsawGameResponse> {
    final WatchTvActivity activity;

    JigsawCacheCallback(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void onFailure(Call<JigsawGameResponse> apiCall, Throwable th) {
    }

    @Override
    public void onResponse(Call<JigsawGameResponse> apiCall, Response<JigsawGameResponse> apiResponse) {
        JigsawGameResponse jigsawGameResponse = apiResponse.body();
        if (jigsawGameResponse != null && jigsawGameResponse.isSuccess()) {
            LessonCacheManager.getInstance().setJigsawGameResponse(jigsawGameResponse);
            WordMp3CacheManager.getInstance().cacheWordMp3(jigsawGameResponse);
        }
    }
}
