/*
 * Handles the fragment's story-list request. Either outcome hides the loading indicator. Only a
 * successful reply with a non-null list changes fragment.sorts, and the adapter is then told to
 * redraw. The untyped onSuccess and onFailed cast the reply and pass it to the typed methods.
 */
package com.branelia.fragment;

import com.branelia.network.response.SceneSortListResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Series (each with its stories) of one library class. isRebuild replaces the list; otherwise the
 * series are appended.
 */
class LibiaryStoryCallback extends HttpCallback {

    final LibiaryStoryFragment fragment;
    final boolean isRebuild;

    LibiaryStoryCallback(LibiaryStoryFragment fragment, boolean isRebuild) {
        this.fragment = fragment;
        this.isRebuild = isRebuild;
    }

    public void onStoriesLoaded(SceneSortListResponse response) {
        fragment.showLoading(false);
        // A failed or empty reply leaves the current list as it is, even when isRebuild asked for
        // a replacement.
        if (response.isSuccess() && response.sceneSortList != null) {
            if (isRebuild) {
                fragment.sorts.clear();
            }
            fragment.sorts.addAll(response.sceneSortList);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public void onStoriesFailed(SceneSortListResponse response, Throwable t) {
        fragment.showLoading(false);
    }

    @Override
    public void onSuccess(Object response) {
        onStoriesLoaded((SceneSortListResponse) response);
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        onStoriesFailed((SceneSortListResponse) response, t);
    }
}
