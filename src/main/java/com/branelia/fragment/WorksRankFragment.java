/*
 * Shows a pull-to-refresh list of works rankings, loaded ten rows per page into rankModels and
 * drawn by RankAdapter. Loading starts with a refresh when the view is created, and later comes
 * from pull gestures and a scroll-driven reload task. loadRank uses the loading and hasMore flags
 * to avoid overlapping requests and to stop silent reloads at the end.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.network.model.HDRankModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.DateUtils;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 作品排行榜
 */
public class WorksRankFragment extends BaseFragment {

	@ResId(R.id.bg)
	private LinearLayout background;

	@ResId(R.id.my_rank_layout)
	LinearLayout myRankLayout;

	@ResId(R.id.my_rank_ranking_txt)
	TextView myRankView;

	@ResId(R.id.my_rank_wroks_txt)
	TextView myWorksView;

	@ResId(R.id.medalranklist)
	PullToRefreshListView rankList;

	RankAdapter adapter;

	NetErrorView errorView;

	ArrayList<HDRankModel> rankModels = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_worksrank, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(WorksRankFragment.this, view);
		// The extra0 argument is read as a drawable resource id for the page background.
		background.setBackgroundResource(getArguments().getInt("extra0"));
		initList();
		loadRank(true, true);
	}

	private void initList() {
		adapter = new RankAdapter(this);
		rankList.setAdapter(adapter);
		rankList.setOnRefreshListener(new WorksRankRefreshListener(WorksRankFragment.this));
		rankList.setOnScrollListener(new GyListScrollListener(10, new WorksRankReloadTask(WorksRankFragment.this)));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			int week = SharedPreferencesUtils.getInt("week_works", -1);
			if (DateUtils.getYearWeek() > week) {
			}
		}
	}

	/**
	 * Set when a request is enqueued; while it is true, loadRank returns without doing anything.
	 */
	boolean loading = false;

	boolean hasMore = true;

	final void loadRank(final boolean refresh, final boolean showLoading) {
		if (!loading) {
			loading = true;
			if (refresh) {
				hasMore = true;
			}
			// Silent loads, which show no spinner, stop once hasMore is false; a call that shows
			// the spinner still goes out.
			if (!showLoading && !hasMore) {
				loading = false;
				return;
			}
			// A refresh always asks for page 1; otherwise, with 20 rows loaded, the request is for
			// page 3.
			final int nextPage = refresh ? 1 : (rankModels.size() / 10 + 1 + +(rankModels.size() % 10 > 0 ? 1 : 0));
			if (showLoading) {
				showLoading(true);
			}
			// The request asks for pages of 10, matching the divisor above, and its reply goes to
			// RankCallback with the same flags and page.
			RetrofitClient.getUserApis().getRankList(2, nextPage, 10).enqueue(new RankCallback(WorksRankFragment.this, showLoading, refresh, nextPage));
		}
	}
}
