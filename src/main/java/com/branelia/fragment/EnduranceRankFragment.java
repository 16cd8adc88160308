/*
 * Shows a paged, pull-to-refresh ranking list, with a background image passed in the arguments.
 * onViewCreated binds the views, sets up the list, and starts a first load. loadRank requests
 * pages of 10 through the user API's rank list (kind 3), and EnduranceRankCallback receives each
 * page. The loading and hasMore flags, together with the size of rankModels, decide whether a
 * request is sent and which page it asks for.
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
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class EnduranceRankFragment  extends BaseFragment {

    @ResId(R.id.medalranklist)
    PullToRefreshListView rankList;

    @ResId(R.id.bg)
    private LinearLayout bgLayout;

    @ResId(R.id.my_rank_ranking_txt)
    TextView myRankingText;

    @ResId(R.id.my_rank_layout)
    LinearLayout myRankLayout;

    @ResId(R.id.my_rank_study_days_txt)
    TextView myStudyDaysText;

    EnduranceRankAdapter adapter;

    ArrayList<HDRankModel> rankModels = new ArrayList<>();

    boolean loading = false;
    boolean hasMore = true;

    NetErrorView netErrorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_endurancerank, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @ResId fields from the inflated view, so it must run before any of them is
        // used.
        Injector.inject(this, view);

        // The "extra0" argument is read as a drawable resource id, so the arguments bundle must be
        // set.
        bgLayout.setBackgroundResource(getArguments().getInt("extra0"));

        setupList();

        loadRank(true, true);

    }

    private void setupList() {
        adapter = new EnduranceRankAdapter(this);

        rankList.setAdapter(adapter);

        rankList.setOnRefreshListener(new EnduranceRankRefreshListener(this));
        // The scroll listener is built with a threshold of 10 and an EnduranceRankReloadTask,
        // which presumably loads the next page as the list nears its end.
        rankList.setOnScrollListener(new GyListScrollListener(10, new EnduranceRankReloadTask(this)));
    }

    final void loadRank(boolean clear, boolean showLoading) {
        // Drops the call while a request is still pending, so refresh and scroll triggers cannot
        // overlap.
        if (loading) {
            return;
        }
        loading = true;
        if (clear) {
            hasMore = true;
        }

        // A silent load (the scroll path) stops once hasMore is false; a visible load still goes
        // ahead.
        if (!showLoading && !hasMore) {
            loading = false;
            return;
        }

        int pageIndex;
        if (clear) {
            pageIndex = 1;
        } else {
            int count = rankModels.size();
            // For example, 20 rows gives 2 + 1 + 0 = page 3, and 25 rows gives 2 + 1 + 1 = page 4.
            pageIndex = count / 10 + 1 + (count % 10 > 0 ? 1 : 0);
        }

        if (showLoading) {
            showLoading(true);
        }

        RetrofitClient.getUserApis()
                .getRankList(3, pageIndex, 10)
                .enqueue(new EnduranceRankCallback(this, showLoading, clear, pageIndex));
    }
}
