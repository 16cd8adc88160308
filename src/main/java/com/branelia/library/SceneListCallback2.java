/*
 * Fills the book list from a scene-list reply. Loading is hidden on every result; the list is
 * replaced only when the reply succeeds and holds at least one scene.
 */
package com.branelia.library;

import com.branelia.network.response.HDSceneListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneListCallback2 extends HttpCallback {
    final BookListActivity activity;

    SceneListCallback2(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    public void onSceneListLoaded(HDSceneListResponse hDSceneListResponse) {
        this.activity.showLoading(false);
        // A null or empty list leaves the current books on screen instead of clearing them.
        if (hDSceneListResponse.isSuccess() && hDSceneListResponse.sceneList != null && hDSceneListResponse.sceneList.size() > 0) {
            // The list is cleared and refilled in place before the adapter is told to redraw.
            this.activity.bookList.clear();
            this.activity.bookList.addAll(hDSceneListResponse.sceneList);
            this.activity.bookAdapter.notifyDataSetChanged();
        }
    }

    public void onSceneListFailed(HDSceneListResponse hDSceneListResponse, Throwable th) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object obj, Throwable th) {
        onSceneListFailed((HDSceneListResponse) obj, th);
    }

    @Override
    public void onSuccess(Object obj) {
        onSceneListLoaded((HDSceneListResponse) obj);
    }
}
