/*
 * Callback for a scene list request tied to one scene index. Loading is cleared on both paths, and
 * only a successful reply replaces the activity's scene list and refreshes the class info.
 */
package com.branelia.library;

import com.branelia.network.response.SceneListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneListCallback extends HttpCallback {
    final NewMainActivity activity;
    final int sceneIndex;

    SceneListCallback(NewMainActivity newMainActivity, int sceneIndex) {
        this.activity = newMainActivity;
        this.sceneIndex = sceneIndex;
    }

    public void handleSuccess(SceneListResponse sceneResponse) {
        NewMainActivity newMainActivity = this.activity;
        newMainActivity.showLoading(false);
        if (sceneResponse.isSuccess()) {
            // The index is stored only on success, so a failed request keeps the old type id along
            // with the old scenes. The clear and addAll pair changes the list contents in place
            // instead of swapping the list object.
            newMainActivity.currentTypeId = this.sceneIndex;
            newMainActivity.sceneInfos.clear();
            newMainActivity.sceneInfos.addAll(sceneResponse.scenelist);
            newMainActivity.refreshClassInfo();
        }
    }

    public void handleFailure(SceneListResponse sceneResponse, Throwable th) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((SceneListResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((SceneListResponse) o);
    }
}
