/*
 * Applies a sheet search response to MooreSearchSheetFragment. Each success first broadcasts the
 * total count to IntegerObserver1 observers. On a refresh, it then clears the sheets before adding
 * the page. When the page is empty, a refresh shows the empty layout and fills the list with the
 * recommended sheets instead, while a later page only shows a no-more-data toast.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.event.IntegerObserver1;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;

class SearchSheetCallback extends QmCallback<BaseListRsp<MooerSheetModel>> {
    final MooreSearchSheetFragment fragment;
    final boolean refresh;

    SearchSheetCallback(MooreSearchSheetFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void onSearchSheetsLoaded(final BaseListRsp<MooerSheetModel> result) {
        fragment.showLoading(false);
        fragment.listView.onRefreshComplete();
        if (result.isSuccess()) {
            NotifyManager.notifyObservers(IntegerObserver1.class, result.getTotalcount());
            if (refresh) {
                fragment.sheets.clear();
            }

            if (result.getList() != null && result.getList().size() > 0) {
                fragment.sheets.addAll(result.getList());
                // Any non-empty page hides the empty layout left by an earlier empty search.
                fragment.emptyLayout.setVisibility(View.GONE);
            } else {
                if (refresh) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.sheets.addAll(result.getRecommendlist());
                } else {
                    fragment.showToast(R.string.network_no_more_data);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public void onSearchSheetsFailed(final BaseListRsp<MooerSheetModel> result, Throwable t) {
        // A failure only stops the indicators, keeping the current list and the empty layout as
        // they were.
        fragment.showLoading(false);
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(BaseListRsp<MooerSheetModel> result, Throwable t) {
        onSearchSheetsFailed(result, t);
    }

    @Override
    public void onSuccess(BaseListRsp<MooerSheetModel> result) {
        onSearchSheetsLoaded(result);
    }
}
