/*
 * Handles the reply to one comment-list request, which is either a refresh or a load-more page, as
 * set by the refresh flag. Both outcomes first hide the loading indicator and end the
 * pull-to-refresh animation. A successful reply then updates the adapter's message list and the
 * local message store. A failed refresh shows an empty view with a retry button.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.HDCommentListResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;

class CommentListLoadCallback extends QmCallback {
    final CommentListActivity activity;
    final boolean refresh;

    CommentListLoadCallback(CommentListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handleSuccess(HDCommentListResponse response) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        if (response.isSuccess()) {
            // A refresh replaces the list, so the old messages are cleared before the new page is
            // added; a load-more appends to it.
            if (refresh) {
                activity.adapter.getMessages().clear();
            }
            if (response.list != null && response.list.size() > 0) {
                activity.adapter.getMessages().addAll(response.list);

                // Each message is matched by item id against the local store. A known message
                // takes its saved read flag, and an unknown one is added to the store.
                for (ChildMessageModel m : response.list) {
                    ChildMessageModel model = ChildMessageManager.getInstance().queryChatMessage(m.getItemId());
                    if (model != null) {
                        // 沿用本地保存的已读状态
                        m.setIsRead(model.getIsRead());
                    } else {
                        ChildMessageManager.getInstance().addChatMessage(m);
                    }
                }
            } else {
                // An empty refresh shows a fixed empty message with no retry button. An empty
                // load-more only shows a toast saying there is no more data.
                if (refresh) {
                    activity.constructEmptyView((AdapterView) activity.listView.getRefreshableView(),
                            StringUtils.getStringRes(R.string.app_str1066), null);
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
        // A failed load-more changes nothing on screen apart from ending the refresh.
        if (refresh) {
            activity.constructEmptyView((AdapterView) activity.listView.getRefreshableView(),
                    null, new CommentEmptyRetryListener(this));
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
