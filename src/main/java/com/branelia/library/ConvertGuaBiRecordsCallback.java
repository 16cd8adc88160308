/*
 * Handles the reply to an exchange-record request, which is either a refresh or a load-more page,
 * as set by the refresh flag. Both outcomes first end the loading indicator and the
 * pull-to-refresh animation. A successful reply updates the activity's records list and the
 * balance text. A failed refresh offers a retry.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.AppParams;
import com.branelia.network.response.ConvertGuabiResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class ConvertGuaBiRecordsCallback extends HttpCallback {
    final ConvertGuaBiActivity activity;
    final boolean refresh;

    ConvertGuaBiRecordsCallback(ConvertGuaBiActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handleSuccess(ConvertGuabiResponse response) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        if (response.isSuccess()) {
            // A refresh clears the old records before adding the new page; a load-more keeps them
            // and appends.
            if (refresh) {
                activity.records.clear();
            }
            if (response.data != null && response.data.size() > 0) {
                activity.records.addAll(response.data);
            } else {
                // An empty refresh shows a fixed no-records message with no retry button. An empty
                // load-more only shows a toast.
                if (refresh) {
                    activity.constructEmptyView((AdapterView)activity.listView.getRefreshableView(),
                            "没有兑换记录", null);
                } else {
                    activity.showToast(R.string.network_no_more_data);
                }
            }
            activity.adapter.notifyDataSetChanged();
            // The balance comes from the first record's totalmoney; with no records it falls back
            // to the account's money.
            if (activity.records != null && activity.records.size() > 0) {
                activity.currentGuabiText.setText("呱币余额：" + activity.records.get(0).totalmoney);
            }else{
                activity.currentGuabiText.setText("呱币余额：" + AppParams.getInstance().getAccount().getMoney());
            }
        }
    }

    public void handleFailure(ConvertGuabiResponse response, Throwable t) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        // Only a failed refresh replaces the list with an empty view, and its retry reloads the
        // records as a refresh. A failed load-more leaves the current rows in place.
        if (refresh) {
            activity.constructEmptyView((AdapterView)activity.listView.getRefreshableView(),
                    null, new ConvertGuaBiRetryListener(this));
        }
    }

    @Override
    public void onFailed(Object t, Throwable e) {
        handleFailure((ConvertGuabiResponse) t, e);
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((ConvertGuabiResponse) t);
    }
}
