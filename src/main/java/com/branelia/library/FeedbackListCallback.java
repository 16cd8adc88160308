/*
 * Applies a page of feedback from the server to the activity's list. In refresh mode it replaces
 * the whole list and scrolls to the last row. Otherwise it appends the new entries, or shows a "no
 * more" toast when the page is empty. On success and on failure it stops the loading indicator and
 * the pull-to-refresh animation.
 */
package com.branelia.library;

import android.widget.ListView;

import com.branelia.network.response.HDFeedbackResponse;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;

class FeedbackListCallback extends QmCallback<HDFeedbackResponse> {

    final FeedbackActivity activity;
    final boolean refresh;

    FeedbackListCallback(FeedbackActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(HDFeedbackResponse hdFeedbackResponse) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        if (hdFeedbackResponse.isSuccess()) {
            if (hdFeedbackResponse.isSuccess()) {
                if (refresh) {
                    activity.feedbacks.clear();
                    activity.feedbacks.addAll(hdFeedbackResponse.hdFeedbackModels);
                    activity.adapter.notifyDataSetChanged();
                    ListView listView = activity.listView.getRefreshableView();
                    // The adapter shows entries in reverse, so row size-1 maps to index 0, the
                    // first entry of the received page.
                    listView.setSelection(activity.feedbacks.size() - 1);
                } else {
                    // An empty page ends paging without touching the list or the adapter; the
                    // toast is the only feedback.
                    if (hdFeedbackResponse.hdFeedbackModels != null&&hdFeedbackResponse.hdFeedbackModels.size() == 0) {
                        activity.showToast(activity.getString(R.string.nomore));
                        return;
                    }
                    activity.feedbacks.addAll(hdFeedbackResponse.hdFeedbackModels);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailed(HDFeedbackResponse hdFeedbackResponse, Throwable throwable) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
    }
}
