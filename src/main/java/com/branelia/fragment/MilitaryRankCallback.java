/*
 * Handles the response to one rank page request and updates the shared state of the owning
 * MilitaryRankFragment: the loading flag, rankModels, hasMore, the list view and the my-rank bar.
 * The showLoading flag says whether a loading indicator was shown, showEmptyView says whether this
 * load replaces the list, and page is the page that was requested. Both success and failure clear
 * the loading flag, hide the indicator and end the pull-to-refresh before doing anything else.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.network.model.HDRankModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.RankRsp;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;

class MilitaryRankCallback extends QmCallback {
    final MilitaryRankFragment fragment;
    final boolean showLoading;
    final boolean showEmptyView;
    final int page;

    MilitaryRankCallback(MilitaryRankFragment fragment, boolean showLoading, boolean showEmptyView, int page) {
        this.fragment = fragment;
        this.showLoading = showLoading;
        this.showEmptyView = showEmptyView;
        this.page = page;
    }

    public void onRankLoaded(RankRsp response) {
        // The flag is cleared first so that a new load can start whatever the outcome.
        fragment.loading = false;
        if(showLoading) {
            fragment.showLoading(false);
        }
        fragment.rankListView.onRefreshComplete();
        if (response.isSuccess()) {
            // showEmptyView also acts as the replace flag: when it is set, the old rows are
            // dropped before the new page is appended.
            if(showEmptyView) {
                fragment.rankModels.clear();
            }
            if(response.getRanks() != null && response.getRanks().size() > 0) {
                fragment.rankModels.addAll(response.getRanks());
            } else {
                // An empty first page shows the no-record view. An empty later page ends paging by
                // clearing hasMore, and shows a toast only when the indicator was visible.
                if(page == 1) {
                    if(fragment.isAdded()) {
                        fragment.constructEmptyView((AbsListView) fragment.rankListView.getRefreshableView(), fragment.getString(R.string.no_record_), null);
                    }
                } else {
                    if(showLoading) {
                        fragment.showToast(R.string.network_no_more_data);
                    }
                    fragment.hasMore = false;
                }
            }
            fragment.adapter.notifyDataSetChanged();
            if(page == 1) {
                HDRankModel myrank = response.getMyrank();
                // The user's own rank bar appears only when both rank and growcount are non-zero,
                // and it is updated only for page 1.
                if(myrank != null && myrank.rank != 0 && myrank.growcount != 0) {
                    fragment.myRankLayout.setVisibility(View.VISIBLE);
                    fragment.myRankingText.setText(String.valueOf(myrank.rank));
                    fragment.myRankGrowCountText.setText(String.valueOf(myrank.growcount));
                } else {
                    fragment.myRankLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onRankFailed(RankRsp response, Throwable error) {
        fragment.loading = false;
        if(showLoading) {
            fragment.showLoading(false);
        }
        fragment.rankListView.onRefreshComplete();
        // The net error view is created once and then reused, and both of its retry listeners
        // reload the list.
        if(showEmptyView && fragment.isAdded()) {
            if(fragment.netErrorView == null) {
                fragment.netErrorView = new NetErrorView(fragment.getActivity());
            }
            fragment.netErrorView.setRefreshButtonClickListener(new MilitaryRankRetryListener(this));
            fragment.rankListView.setEmptyView(fragment.netErrorView);
            fragment.constructEmptyView((AbsListView) fragment.rankListView.getRefreshableView(), null, new MilitaryRankEmptyRetryListener(this));
        }
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        onRankFailed((RankRsp) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        onRankLoaded((RankRsp) response);
    }
}
