/*
 * Applies a sheet-list response to MooreMyFragment, with refresh choosing between a reload from
 * scratch and appending a page. On success it updates the sheets, toggles the not-collected layout
 * and redraws the adapter. When no sheets remain, it also clears the list's empty view and
 * broadcasts true to BooleanObserver26 observers. A failed refresh installs a network-error view
 * with a retry button as the list's empty view and builds the fragment's empty view with a reload
 * listener; a failed page load only stops the indicators.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.event.BooleanObserver26;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.widget.NetErrorView;

class MySheetCallback extends QmCallback<BaseListRsp<MooerSheetModel>> {
    final MooreMyFragment fragment;
    final boolean refresh;

    MySheetCallback(MooreMyFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void onSheetsLoaded(final BaseListRsp<MooerSheetModel> result) {
        fragment.showLoading(false);
        fragment.listView.onRefreshComplete();

        if (result.isSuccess()) {
            if (refresh) {
                fragment.sheets.clear();
            }

            if (result.getList() != null && result.getList().size() > 0) {
                fragment.sheets.addAll(result.getList());
            }

            if (fragment.sheets.size() > 0) {
                fragment.notCollectLayout.setVisibility(View.GONE);
            } else {
                fragment.notCollectLayout.setVisibility(View.VISIBLE);
                // Removes any empty view, such as the network-error view set by a failed refresh,
                // so it does not show alongside the not-collected layout.
                fragment.listView.setEmptyView(null);
                NotifyManager.notifyObservers(BooleanObserver26.class, true);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public void onSheetsFailed(final BaseListRsp<MooerSheetModel> result, Throwable t) {
        fragment.showLoading(false);
        fragment.listView.onRefreshComplete();
        if (refresh) {
            // The error view is created once and reused across later failed refreshes.
            if (fragment.netErrorView == null) {
                fragment.netErrorView = new NetErrorView(fragment.getActivity());
            }
            fragment.netErrorView.setRefreshButtonClickListener(new MySheetRetryClickListener(this));
            fragment.listView.setEmptyView(fragment.netErrorView);

            fragment.constructEmptyView((AbsListView) fragment.listView.getRefreshableView(), null, new MySheetEmptyClickListener(this));
        }
    }

    @Override
    public void onFailed(BaseListRsp<MooerSheetModel> result, Throwable t) {
        onSheetsFailed(result, t);
    }

    @Override
    public void onSuccess(BaseListRsp<MooerSheetModel> result) {
        onSheetsLoaded(result);
    }
}
