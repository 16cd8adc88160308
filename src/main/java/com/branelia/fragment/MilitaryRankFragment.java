/*
 * Shows a paged ranking list with pull-to-refresh and scroll-triggered loading, plus a row for the
 * user's own rank. After injection the background comes from a fragment argument, the list is
 * wired to its adapter and listeners, and the first page is requested with a loading dialog.
 * Paging state sits in rankModels, loading and hasMore, which loadRankList reads and which the
 * refresh listener, scroll loader and callback reach through this fragment.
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

/**
 * Description:军衔排行榜
 */

public class MilitaryRankFragment extends BaseFragment{

    @ResId(R.id.militaryrank_list)
    PullToRefreshListView rankListView;

    @ResId(R.id.my_rank_ranking_txt)
    TextView myRankingText;

    @ResId(R.id.my_rank_grow_count_txt)
    TextView myRankGrowCountText;

    @ResId(R.id.my_rank_layout)
    LinearLayout myRankLayout;

    @ResId(R.id.bg)
    private LinearLayout backgroundLayout;


    MilitaryRankAdapter adapter;
    NetErrorView netErrorView;

    ArrayList<HDRankModel> rankModels = new ArrayList<>();
    boolean loading = false;
    boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_militaryrank, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        // The "extra0" argument must hold a drawable resource id, and getArguments() must be
        // non-null, so this fragment has to be created with arguments.
        backgroundLayout.setBackgroundResource(getArguments().getInt("extra0"));
        initViews();
        loadRankList(true, true);
    }

    private void initViews() {
        adapter = new MilitaryRankAdapter(this);
        rankListView.setAdapter(adapter);
        rankListView.setOnRefreshListener(new MilitaryRankRefreshListener(this));
        rankListView.setOnScrollListener(new GyListScrollListener(10, new MilitaryRankInitLoader(this)));
    }


    /**
     * A call made while loading is true returns without a request. A refresh resets hasMore first.
     * A call without the dialog stops once hasMore is false, but a dialog call still sends a
     * request.
     */
    final void loadRankList(boolean isRefresh, boolean showDialog) {
        if (loading) {
            return;
        }
        loading = true;
        if (isRefresh) {
            hasMore = true;
        }
        if (!showDialog && !hasMore) {
            loading = false;
            return;
        }
        // Pages hold 10 rows: with 20 rows loaded the next page is 20/10+1+0 = 3, and any
        // remainder adds one more, so 25 rows give 2+1+1 = 4.
        int offset = isRefresh ? 1 : rankModels.size() / 10 + 1 + (rankModels.size() % 10 > 0 ? 1 : 0);
        if(showDialog){
            showLoading(true);
        }
        RetrofitClient.getUserApis().getRankList(4, offset, 10).enqueue(new MilitaryRankCallback(this, showDialog, isRefresh, offset));
    }
}
