/*
 * Applies an order list reply to WeLessonOrderActivity and always ends the loading and refresh
 * indicators first. The refresh flag decides whether orders are replaced or appended, and which
 * empty state appears. A refresh gets an empty view inside the list, while a later page only gets
 * a toast.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.network.response.WeLessonOrderResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class WeLessonOrderListCallback extends HttpCallback<WeLessonOrderResponse> {
    final WeLessonOrderActivity activity;
    final boolean refresh;


    WeLessonOrderListCallback(WeLessonOrderActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailed(WeLessonOrderResponse resp, Throwable cause) {
        handleFailure(resp, cause);
    }

    public void handleFailure(WeLessonOrderResponse resp, Throwable cause) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        // Only a failed refresh sets an empty view whose retry button reloads from the first page.
        // A failed later page leaves the list as it was.
        if (refresh) {
            activity.constructEmptyView((AdapterView) activity.listView.getRefreshableView(), null, new WeLessonOrderRetryListener(this));
        }
    }

    @Override
    public void onSuccess(WeLessonOrderResponse resp) {
        handleResponse(resp);
    }

    public void handleResponse(WeLessonOrderResponse resp) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        if (resp.isSuccess()) {
            if (refresh) {
                activity.orders.clear();
            }
            if (resp.list != null && resp.list.size() > 0) {
                activity.orders.addAll(resp.list);
            } else {
                // An empty refresh shows the no-orders text in the empty view, while an empty
                // later page only reports that there is no more data.
                if (refresh) {
                    activity.constructEmptyView((AdapterView) activity.listView.getRefreshableView(), "没有订单", null);
                } else {
                    activity.showToast(R.string.network_no_more_data);
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
