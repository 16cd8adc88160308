/*
 * Handles the scene list HTTP result for AddWishBookStep2Fragment. onSuccess and onFailed cast the
 * response to HDSceneListResponse and forward it to the named handlers. Both handlers hide the
 * loading indicator.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDSceneListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneListCallback2 extends HttpCallback {
    final AddWishBookStep2Fragment fragment;

    SceneListCallback2(AddWishBookStep2Fragment fragment) {
        this.fragment = fragment;
    }

    public void onSceneListLoaded(HDSceneListResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // 成功
            fragment.stories.clear();
            fragment.stories = response.sceneList;
            fragment.storyAdapter.notifyDataSetChanged();
        }

    }

    public void onSceneListFailed(HDSceneListResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        onSceneListFailed((HDSceneListResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        onSceneListLoaded((HDSceneListResponse) response);
    }
}
