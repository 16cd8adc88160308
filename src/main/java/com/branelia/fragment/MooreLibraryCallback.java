/*
 * Handles one page of sheet groups for MooreLibraryFragment and updates its shared loading flag,
 * sheetGroups list, hasMore flag and list view. The refresh flag says whether this load replaces
 * the list, and showLoading says whether an indicator was shown and must be hidden. Both outcomes
 * end the pull-to-refresh first.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.network.model.MooerSheetGroupModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;

class MooreLibraryCallback extends QmCallback {
    final MooreLibraryFragment fragment;
    final boolean showLoading;
    final boolean refresh;
    final int page;

    MooreLibraryCallback(MooreLibraryFragment fragment, boolean showLoading, boolean refresh, int page) {
        this.fragment = fragment;
        this.showLoading = showLoading;
        this.refresh = refresh;
        this.page = page;
    }

    public void onListLoaded(BaseListRsp<MooerSheetGroupModel> response) {
        fragment.loading = false;
        if(showLoading) {
            fragment.showLoading(false);
        }
        fragment.sheetListView.onRefreshComplete();
        if (response.isSuccess()) {
            // A refresh clears the old groups before appending, so the list then holds only the
            // new page.
            if(refresh) {
                fragment.sheetGroups.clear();
            }
            if (response.getList() != null && response.getList().size() > 0) {
                fragment.sheetGroups.addAll(response.getList());
            } else {
                // An empty reply on a refresh shows the no-data empty view; on any other load it
                // ends paging by clearing hasMore.
                if (refresh) {
                    fragment.constructEmptyView((AbsListView) fragment.sheetListView.getRefreshableView(), "还没有数据", null);
                } else {
                    // The no-more toast appears only when the indicator was shown and the page is
                    // past 1.
                    if(showLoading && page> 1) {
                        fragment.showToast(fragment.getString(R.string.nomore));
                    }
                    fragment.hasMore = false;
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public void onListFailed(BaseListRsp<MooerSheetGroupModel> response, Throwable error) {
        fragment.loading = false;
        if(showLoading) {
            fragment.showLoading(false);
        }
        fragment.sheetListView.onRefreshComplete();
        // Only a failed refresh shows the net error view, which is created once and reused; a
        // failed non-refresh load leaves the current list as it is.
        if(refresh) {
            if (fragment.netErrorView == null) {
                fragment.netErrorView = new NetErrorView(fragment.getActivity());
            }
            fragment.netErrorView.setRefreshButtonClickListener(new MooreLibraryRetryListener(this));
            fragment.sheetListView.setEmptyView(fragment.netErrorView);
            fragment.constructEmptyView((AbsListView) fragment.sheetListView.getRefreshableView(), null, new MooreLibraryEmptyRetryListener(this));
        }
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        onListFailed((BaseListRsp) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        onListLoaded((BaseListRsp) response);
    }
}
