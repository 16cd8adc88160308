/*
 * Applies the hot-word reply to the search activity. Both outcomes stop the loading indicator and
 * the pull-to-refresh spinner. On success, a refresh first empties hotWords, then a non-empty page
 * is appended and the adapter is told to redraw. An empty page therefore leaves an empty list
 * after a refresh and changes nothing otherwise.
 */
package com.branelia.library;

import com.branelia.network.model.HotWordModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

class HotWordListCallback extends QmCallback {
    final BookSearchActivity activity;
    final boolean refresh;

    HotWordListCallback(BookSearchActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void onHotWordsLoaded(BaseListRsp<HotWordModel> rsp) {
        this.activity.showLoading(false);
        this.activity.hotListView.onRefreshComplete();
        if (rsp.isSuccess()) {
            if (this.refresh) {
                this.activity.hotWords.clear();
            }
            if (rsp.getList() != null && rsp.getList().size() > 0) {
                this.activity.hotWords.addAll(rsp.getList());
            }
            this.activity.hotWordAdapter.notifyDataSetChanged();
        }
    }

    public void onHotWordsFailed(BaseListRsp<HotWordModel> rsp, Throwable failure) {
        this.activity.showLoading(false);
        this.activity.hotListView.onRefreshComplete();
    }

    /**
     * Both overrides cast the raw reply to BaseListRsp before calling the typed handlers.
     */
    @Override
    public void onFailed(Object t, Throwable failure) {
        onHotWordsFailed((BaseListRsp) t, failure);
    }

    @Override
    public void onSuccess(Object response) {
        onHotWordsLoaded((BaseListRsp) response);
    }
}
