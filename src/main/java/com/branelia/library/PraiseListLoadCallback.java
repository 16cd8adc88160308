/*
 * Handles the reply to a praise-list request on CommentListActivity, which is either a refresh or
 * a load-more page, as set by the refresh flag. It takes the same steps as the comment callback,
 * with three differences: it reads praiseList, it does no local read-state matching, and it uses
 * its own empty message and retry listener.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.network.response.HDCommentListResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;

class PraiseListLoadCallback extends QmCallback {
    final CommentListActivity activity;
    final boolean refresh;

    PraiseListLoadCallback(CommentListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handleSuccess(HDCommentListResponse response) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        if (response.isSuccess()) {
            // A refresh clears the shared message list first, so praise entries replace whatever
            // the adapter showed; a load-more appends to it.
            if (refresh) {
                activity.adapter.getMessages().clear();
            }
            if (response.praiseList != null && response.praiseList.size() > 0) {
                activity.adapter.getMessages().addAll(response.praiseList);
            } else {
                // An empty refresh shows a fixed empty message with no retry button. An empty
                // load-more only shows a toast.
                if (refresh) {
                    activity.constructEmptyView((AdapterView) activity.listView.getRefreshableView(),
                            StringUtils.getStringRes(R.string.app_str1067), null);

                } else {
                    activity.showToast(R.string.network_no_more_data);
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    public void handleFailure(HDCommentListResponse response, Throwable t) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        // A failed load-more leaves the current rows in place; only a failed refresh shows the
        // empty view with a retry.
        if (refresh) {
            activity.constructEmptyView((AdapterView) activity.listView.getRefreshableView(),
                    null, new PraiseEmptyRetryListener(this));
        }
    }

    @Override
    public void onFailed(Object t, Throwable e) {
        handleFailure((HDCommentListResponse) t, e);
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((HDCommentListResponse) t);
    }
}
