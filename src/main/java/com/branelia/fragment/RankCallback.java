/*
 * Network callback for one page of the works ranking. On success it replaces or extends
 * rankModels, shows an empty view or ends paging when a page is empty, and on page 1 fills the
 * caller's own rank. On failure with showErrorView set, it installs a retry error view. Both paths
 * first clear the loading flag, hide loading when withLoading is set, and end the refresh state.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.network.model.HDRankModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.RankRsp;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;

class RankCallback extends QmCallback {

	final WorksRankFragment fragment;
	final boolean withLoading;
	final boolean showErrorView;
	final int page;

	RankCallback(WorksRankFragment fragment, boolean withLoading, boolean showErrorView, int page)
	{
		super();
		this.fragment = fragment;
		this.withLoading = withLoading;
		this.showErrorView = showErrorView;
		this.page = page;
	}

	public void handleRankResponse(RankRsp rsp)
	{
		this.fragment.loading = false;
		if (withLoading) this.fragment.showLoading(false);
		this.fragment.rankList.onRefreshComplete();
		if (rsp.isSuccess()) {
			// showErrorView also acts as the replace flag: when it is set, the old list is cleared
			// before the new ranks are added.
			if (this.showErrorView)
				this.fragment.rankModels.clear();
			if ((rsp.getRanks() != null)
					&& (rsp.getRanks().size() > 0)) {
				this.fragment.rankModels.addAll(rsp.getRanks());
			} else if (this.page == 1) {
				if (this.fragment.isAdded())
				this.fragment
						.constructEmptyView((AbsListView) fragment.rankList
									.getRefreshableView(),
											   this.fragment.getString(R.string.no_record_),
											   null
				);
			} else {
				if (this.withLoading)
					this.fragment.showToast(R.string.network_no_more_data);
				this.fragment.hasMore = false;
			}
			this.fragment.adapter.notifyDataSetChanged();
			// The personal rank row appears only on page 1, and only when myRank exists with a
			// nonzero rank and a nonzero pubCount; otherwise it is hidden.
			if (this.page == 1) {
				HDRankModel myRank = rsp.getMyrank();
				if ((myRank != null) && (myRank.rank != 0)
						&& (Integer.valueOf(myRank.pubCount)
									.intValue() != 0)) {
					this.fragment.myRankLayout.setVisibility(View.VISIBLE);
					myRank = rsp.getMyrank();
					this.fragment.myRankView.setText(
																		 String.valueOf(myRank.rank));
					this.fragment.myWorksView.setText(
																		  myRank.pubCount + "部");
				} else {
					this.fragment.myRankLayout.setVisibility(View.GONE);
				}
			}
		}

	}

	public void handleRankFailure(RankRsp rsp, Throwable throwable)
	{
		this.fragment.loading = false;
		if (withLoading) this.fragment.showLoading(false);
		this.fragment.rankList.onRefreshComplete();
		// A failure without showErrorView leaves the current list and views as they are. The error
		// view is created once and then reused.
		if (this.showErrorView && this.fragment.isAdded()) {
			if (this.fragment.errorView == null)
				this.fragment.errorView = new NetErrorView(this.fragment.getActivity());
			this.fragment.errorView.setRefreshButtonClickListener(new RankRetryClickListener(this));
			this.fragment.rankList.setEmptyView(this.fragment.errorView);
			this.fragment.constructEmptyView((AbsListView) fragment.rankList
											  .getRefreshableView(), null, new RankEmptyRetryClickListener(this));
		}
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		handleRankFailure((RankRsp) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		handleRankResponse((RankRsp) o);
	}
}
