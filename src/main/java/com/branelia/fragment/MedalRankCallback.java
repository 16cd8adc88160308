/*
 * Callback for one medal rank page request, created with the page number and two flags: whether
 * loading was shown and whether errors and resets apply. Both outcomes clear loadingFlag, stop if
 * the fragment is no longer added, hide loading when it was shown and end the pull-to-refresh. On
 * success, ranks are appended, and page 1 also fills or hides the user's own rank row.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.network.model.HDRankModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.RankRsp;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;

class MedalRankCallback extends QmCallback<RankRsp> {
    final MedalRankFragment fragment;
    final boolean showProgress;
    final boolean showError;
    final int page;


    MedalRankCallback(MedalRankFragment fragment, boolean showProgress, boolean showError, int page){
        super();
        this.fragment=fragment;
        this.showProgress=showProgress;
        this.showError=showError;
        this.page= page;
    }
    @Override
    public void onSuccess(RankRsp rsp) {
        // Cleared before the isAdded check, so the flag is reset even when the result is dropped.
        fragment.loadingFlag = false;
        if (!fragment.isAdded()) {
            return;
        }
        if (showProgress) {
            fragment.showLoading(false);
        }
        fragment.rankList.onRefreshComplete();
        if (rsp.isSuccess()) {
            // showError doubles as the reset flag: a refresh clears old rows before the new ones
            // are added.
            if (showError) {
                fragment.rankItems.clear();
            }
            if (rsp.getRanks() != null && rsp.getRanks().size() > 0) {
                fragment.rankItems.addAll(rsp.getRanks());
            } else {
                // An empty page 1 shows the empty-record view. An empty later page sets hasMore to
                // false and shows the no-more-data toast only if loading was shown.
                if (page == 1) {
                    fragment.constructEmptyView((AbsListView) fragment.rankList.getRefreshableView(), fragment.getString(R.string.no_record_), null);
                } else {
                    if (showProgress) {
                        fragment.showToast(R.string.network_no_more_data);
                    }
                    fragment.hasMore = false;
                }
            }
            fragment.adapter.notifyDataSetChanged();
            if (page == 1) {
                HDRankModel model = rsp.getMyrank();
                // The own-rank row is hidden when there is no entry, when rank is 0, or when all
                // three medal counts parse to 0. For example, counts "0", "0", "1" still show it.
                if (model == null || model.rank == 0 || (Integer.valueOf(model.goldMedal) == 0 && Integer.valueOf(model.silverMedal) == 0 && Integer.valueOf(model.bronzeMedal) == 0)) {
                    fragment.myRankLayout.setVisibility(View.GONE);
                } else {
                    fragment.myRankLayout.setVisibility(View.VISIBLE);
                    HDRankModel rankModel = rsp.getMyrank();
                    fragment.myRankingText.setText(String.valueOf(rankModel.rank));
                    fragment.goldMedalText.setText(rankModel.goldMedal);
                    fragment.silverMedalText.setText(rankModel.silverMedal);
                    fragment.copperMedalText.setText(rankModel.bronzeMedal);
                }
            }
        }
    }

    @Override
    public void onFailed(RankRsp rsp, Throwable error) {
        fragment.loadingFlag = false;
        if (!fragment.isAdded()) {
            return;
        }
        if (showProgress) {
            fragment.showLoading(false);
        }
        fragment.rankList.onRefreshComplete();
        // Only loads made with showError set install the error view; other failures just end the
        // refresh.
        if (showError) {
            if (fragment.netErrorView == null) {
                fragment.netErrorView = new NetErrorView(fragment.getActivity());
            }
            // The retry button and the empty-view listener both call loadRankList(true, true).
            fragment.netErrorView.setRefreshButtonClickListener(new MedalRankRetryListener(this));
            fragment.rankList.setEmptyView(fragment.netErrorView);
            fragment.constructEmptyView((AbsListView) fragment.rankList.getRefreshableView(), null, new MedalRankEmptyRetryListener(this));
        }
    }


}
