/*
 * Receives the result of the hot-word list request for the search screen and merges it into the
 * activity's hotWords. Success and failure both stop the loading indicator and the pull-to-refresh
 * first; only a successful response changes the list.
 */
package com.branelia.library;

import com.branelia.network.model.HotWordModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;

class HotWordCallback extends QmCallback {

    final boolean refresh;
    final MooreSearchActivity activity;

    HotWordCallback(MooreSearchActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void onHotWords(BaseListRsp<HotWordModel> rsp) {
        activity.showLoading(false);
        activity.hotSearchList.onRefreshComplete();
        if (rsp.isSuccess()) {
            // A refresh replaces the list; otherwise the new words are appended to what is already
            // there.
            if (refresh) {
                activity.hotWords.clear();
            }
            if (rsp.getList() != null && rsp.getList().size() > 0) {
                activity.hotWords.addAll(rsp.getList());
            }
            // Runs even when the response list is null or empty, so a refresh that returns nothing
            // shows an empty list.
            activity.adapter.notifyDataSetChanged();
        }
    }

    public void onHotWordsFailed(BaseListRsp<HotWordModel> rsp, Throwable e) {
        activity.showLoading(false);
        activity.hotSearchList.onRefreshComplete();
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        onHotWordsFailed((BaseListRsp) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        onHotWords((BaseListRsp) o);
    }

}
