/*
 * Applies one page of scene search results to the result activity. The constructor fixes the
 * request's settings. refresh decides whether the loading indicator is hidden and whether an empty
 * later page shows a toast. reset decides whether the old list is cleared first, and page records
 * which page was asked for. Both outcomes clear the activity's loading flag and end the grid's
 * pull-to-refresh.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;

class SceneListCallback3 extends QmCallback {
    final BookSearchResultActivity activity;
    final boolean refresh;
    final boolean reset;
    final int page;

    SceneListCallback3(BookSearchResultActivity activity, boolean refresh, boolean reset, int page) {
        this.activity = activity;
        this.refresh = refresh;
        this.reset = reset;
        this.page = page;
    }

    public void onScenesLoaded(BaseListRsp<HDSceneInfoModel> rsp) {
        this.activity.loading = false;
        if (this.refresh) {
            this.activity.showLoading(false);
        }
        this.activity.resultGridView.onRefreshComplete();
        if (rsp.isSuccess()) {
            if(this.reset) {
                this.activity.sceneList.clear();
            }
            if(rsp.getList() != null && rsp.getList().size() > 0) {
                // When results arrive, they are appended, the no-result layout is hidden, and the
                // adapter receives the whole accumulated list.
                this.activity.sceneList.addAll(rsp.getList());
                this.activity.noResultLayout.setVisibility(View.GONE);
                this.activity.resultAdapter.setScenes(this.activity.sceneList);
            } else {
                // The no-more-data toast appears only for a refresh request past the first page,
                // such as refresh with page 2. An empty page always clears hasMore.
                if(this.refresh && this.page > 1) {
                    this.activity.showToast(this.activity.getString(R.string.nomore));
                }
                this.activity.hasMore = false;
                // nothing found at all: show the recommended scenes instead
                if(this.activity.sceneList.size() <= 0) {
                    this.activity.noResultLayout.setVisibility(View.VISIBLE);
                    // Recommended scenes are also added to sceneList, so item clicks index the
                    // same entries the adapter shows.
                    this.activity.sceneList.addAll(rsp.getRecommendlist());
                    this.activity.resultAdapter.setScenes(rsp.getRecommendlist());
                }
            }
            this.activity.resultAdapter.notifyDataSetChanged();
            // The first reply moves currentPage from 0 to 100, so this block runs only once.
            if(this.activity.currentPage == 0) {
                if (rsp.getList() != null) {
                    rsp.getList().size();
                }
                this.activity.currentPage = 100;
            }
        }
    }

    public void onScenesFailed(BaseListRsp<HDSceneInfoModel> rsp, Throwable e) {
        this.activity.loading = false;
        if(this.refresh) {
            this.activity.showLoading(false);
        }
        this.activity.resultGridView.onRefreshComplete();
    }

    @Override
    public void onFailed(Object t, Throwable failure) {
        onScenesFailed((BaseListRsp)t, failure);
    }

    @Override
    public void onSuccess(Object response) {
        onScenesLoaded((BaseListRsp)response);
    }
}
