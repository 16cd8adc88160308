/*
 * Handles the reply to one ranking page request, carrying the page number and the refresh and
 * loading flags the request was made with. Both outcomes first clear the fragment's loading flag,
 * hide the spinner only if this request showed it, and end the pull-to-refresh state. A successful
 * reply replaces rankModels on a refresh, or extends it otherwise, then redraws the adapter; on
 * page 1 it also updates the user's own rank bar. A failure on a refresh shows a retry view in
 * place of the list.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.network.model.HDRankModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.RankRsp;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;

class EnduranceRankCallback extends QmCallback {

	final EnduranceRankFragment fragment;

	final boolean showLoading;

	final boolean refresh;

	final int page;

	EnduranceRankCallback(EnduranceRankFragment fragment, boolean showLoading, boolean refresh, int page) {
		this.fragment = fragment;
		this.showLoading = showLoading;
		this.refresh = refresh;
		this.page = page;
	}

	public void handleRankSuccess(RankRsp rankRsp) {
		fragment.loading = false;
		if (showLoading) {
			fragment.showLoading(false);
		}
		fragment.rankList.onRefreshComplete();
		// An unsuccessful reply leaves the list and the own-rank bar as they were.
		if (rankRsp.isSuccess()) {
			if (refresh) {
				fragment.rankModels.clear();
			}
			if (rankRsp.getRanks() != null && rankRsp.getRanks().size() > 0) {
				fragment.rankModels.addAll(rankRsp.getRanks());
			} else {
				// An empty first page shows the no-record view; an empty later page sets hasMore
				// to false, with a toast only for requests that showed the spinner.
				if (page == 1) {
					if (fragment.isAdded()) {
						fragment.constructEmptyView((AbsListView) fragment.rankList.getRefreshableView(), fragment.getString(R.string.no_record_), null);
					}
				} else {
					if (showLoading) {
						fragment.showToast(R.string.network_no_more_data);
					}
					fragment.hasMore = false;
				}
			}
			fragment.adapter.notifyDataSetChanged();
			if (page == 1) {
				HDRankModel myrank = rankRsp.getMyrank();
				// The bar shows only when rank is non-zero and learnCount is present and non-zero;
				// otherwise it is hidden.
				if (myrank != null && myrank.rank != 0 && myrank.learnCount != null && Integer.valueOf(myrank.learnCount) != 0) {
					fragment.myRankLayout.setVisibility(View.VISIBLE);
					fragment.myRankingText.setText(String.valueOf(myrank.rank));
					fragment.myStudyDaysText.setText((myrank.learnCount == null ? 0 : myrank.learnCount) + "天");
				} else {
					fragment.myRankLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	public void handleRankFailure(RankRsp rankRsp, Throwable error) {
		fragment.loading = false;
		if (showLoading) {
			fragment.showLoading(false);
		}
		fragment.rankList.onRefreshComplete();
		if (refresh && fragment.isAdded()) {
			// The error view is made once and reused on later failures.
			if (fragment.netErrorView == null) {
				fragment.netErrorView = new NetErrorView(fragment.getActivity());
			}
			fragment.netErrorView.setRefreshButtonClickListener(new EnduranceRankRetryClickListener(EnduranceRankCallback.this));
			fragment.rankList.setEmptyView(fragment.netErrorView);
			fragment.constructEmptyView((AbsListView) fragment.rankList.getRefreshableView(), null, new EnduranceRankEmptyRetryListener(EnduranceRankCallback.this));
		}
	}

	@Override
	public void onFailed(Object result, Throwable error) {
		handleRankFailure((RankRsp) result, error);
	}

	@Override
	public void onSuccess(Object result) {
		handleRankSuccess((RankRsp) result);
	}
}
