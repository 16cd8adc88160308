/*
 * Applies a lesson list reply to WeLessonActivity. Every reply ends the loading indicator and the
 * pull-to-refresh state. A reply that reports success merges lessons and banners into the activity
 * and redraws the adapter, and the refresh flag picks between replacing the list and appending to
 * it.
 */
package com.branelia.library;

import com.branelia.network.response.WeLseeonResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class WeLessonListCallback extends HttpCallback<WeLseeonResponse> {
    final WeLessonActivity activity;
    final boolean refresh;


    WeLessonListCallback(WeLessonActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailed(WeLseeonResponse resp, Throwable cause) {
        handleFailure(resp, cause);
    }

    public void handleFailure(WeLseeonResponse resp, Throwable cause) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(WeLseeonResponse resp) {
        handleResponse(resp);
    }

    public void handleResponse(WeLseeonResponse resp) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        if (resp.isSuccess()) {
            if (refresh) {
                // Clearing only on refresh lets later pages append to earlier ones. The clear
                // happens even when the new page turns out to be empty.
                activity.lessons.clear();
            }
            if (resp.list != null && resp.list.size() > 0) {
                activity.lessons.addAll(resp.list);
            } else {
                activity.showToast(R.string.network_no_more_data);
            }

            // An empty or missing banner list keeps the earlier banners instead of clearing them.
            if(resp.banners != null && resp.banners.size() > 0){
                activity.banners = resp.banners;
            }

            activity.adapter.notifyDataSetChanged();
        }
    }
}
