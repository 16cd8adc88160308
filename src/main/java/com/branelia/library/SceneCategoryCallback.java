/*
 * Fills the wish-book step-one activity's category groups from the scene category reply. Both
 * outcomes hide the loading indicator. The groups are replaced only when the reply is successful
 * and holds at least one group. An empty or failed reply therefore keeps whatever categories were
 * shown before.
 */
package com.branelia.library;

import com.branelia.network.response.SceneCategoryResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneCategoryCallback extends HttpCallback {
    final AddWishBookStep1Activity activity;

    SceneCategoryCallback(AddWishBookStep1Activity addWishBookStep1Activity) {
        this.activity = addWishBookStep1Activity;
    }

    public void onCategoriesLoaded(SceneCategoryResponse response) {
        this.activity.showLoading(false);
        if (response.isSuccess() && response.isSuccess() && response.categoryGroupModels != null && response.categoryGroupModels.size() > 0) {
            this.activity.categoryGroups.clear();
            this.activity.categoryGroups.addAll(response.categoryGroupModels);
            this.activity.categoryAdapter.notifyDataSetChanged();
        }
    }

    public void onCategoriesFailed(SceneCategoryResponse response, Throwable failure) {
        this.activity.showLoading(false);
    }

    /**
     * Both overrides cast the raw reply to SceneCategoryResponse before calling the typed
     * handlers.
     */
    @Override
    public void onFailed(Object t, Throwable failure) {
        onCategoriesFailed((SceneCategoryResponse) t, failure);
    }

    @Override
    public void onSuccess(Object response) {
        onCategoriesLoaded((SceneCategoryResponse) response);
    }
}
