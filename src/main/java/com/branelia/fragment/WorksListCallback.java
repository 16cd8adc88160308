/*
 * Handles one page request for the works list, remembering whether it was a refresh and which page
 * it asked for. Both outcomes hide loading and end the pull-to-refresh indicator. Success then
 * edits the adapter's works list and redraws, while a failed refresh shows an empty view with
 * retry.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.network.model.WorksModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;

class WorksListCallback extends QmCallback {
    final PublishWorksFragment fragment;
    final boolean refresh;
    final int page;

    WorksListCallback(PublishWorksFragment fragment, boolean refresh, int page) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
    }

    public void handleSuccess(BaseListRsp<WorksModel> baseListRsp) {
        fragment.showLoading(false);
        fragment.listView.onRefreshComplete();
        if (baseListRsp.isSuccess()) {
            // A refresh replaces the list, so old rows are cleared before the new page is
            // appended.
            if (refresh) {
                fragment.adapter.getWorks().clear();
            }
            if (baseListRsp.getList() != null && baseListRsp.getList().size() > 0) {
                fragment.adapter.getWorks().addAll(baseListRsp.getList());
            } else {
                // An empty first page hides the list and shows the empty layout. An empty later
                // page only shows the no-more-data toast and keeps the loaded rows.
                if (page == 1) {
                    fragment.listView.setVisibility(View.INVISIBLE);
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.showToast(R.string.network_no_more_data);
                }
            }
            fragment.adapter.notifyDataSetChanged();
            // Closes any swiped-open rows once the data has changed.
            fragment.adapter.closeAllItems();
        }
    }

    public void handleFailure(BaseListRsp<WorksModel> baseListRsp, Throwable throwable) {
        fragment.showLoading(false);
        fragment.listView.onRefreshComplete();
        // Only refresh failures install the empty view; a failed later page keeps the current
        // rows.
        if (refresh) {
            fragment.constructEmptyView((AbsListView) fragment.listView.getRefreshableView(), null, new EmptyRetryListener(this));
        }
    }

    @Override
    public void onFailed(Object response, Throwable throwable) {
        handleFailure((BaseListRsp) response, throwable);
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((BaseListRsp) response);
    }
}
