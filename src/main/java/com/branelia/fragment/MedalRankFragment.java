/*
 * Shows a pull-to-refresh medal ranking in pages of ten, with a row for the user's own rank.
 * onViewCreated injects the views, sets the background from the arguments, wires refresh and
 * scroll-paging listeners and then loads the first page. loadRankList is the only entry for
 * requests: loadingFlag blocks overlapping calls, hasMore stops paging, and the page number comes
 * from the number of rows already held in rankItems. Each response goes to MedalRankCallback with
 * the page and flags it was requested with. When the fragment becomes visible it may post a hint
 * popup, and the other lifecycle overrides log and call through to super.
 */
package com.branelia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MedalRankFragment extends BaseFragment {
    @ResId(R.id.medalranklist)
    PullToRefreshListView   rankList;
    @ResId(R.id.bg)
    private LinearLayout        background;
    @ResId(R.id.my_rank_layout)
    LinearLayout            myRankLayout;
    @ResId(R.id.my_rank_ranking_txt)
    TextView                myRankingText;
    @ResId(R.id.my_rank_gold_medal_num_txt)
    TextView                goldMedalText;
    @ResId(R.id.my_rank_silver_medal_num_txt)
    TextView                silverMedalText;
    @ResId(R.id.my_rank_copper_medal_num_txt)
    TextView                copperMedalText;

    MedalRankAdapter        adapter;
    NetErrorView            netErrorView;
    /**
     * Starts empty; its size decides the next page number in loadRankList.
     */
    ArrayList<HDRankModel>  rankItems = new ArrayList<>();
    private boolean         loading = false;
    /**
     * Set when a load starts; loadRankList itself clears it only when it sends no request.
     */
    boolean                 loadingFlag = false;
    /**
     * A reset sets it back to true; while it is false, only a call with showLoading sends a
     * request.
     */
    boolean                 hasMore = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GyLog.d("MedalRankFragment", "onCreateView ----------- getActivty ===" + getActivity());
        return inflater.inflate(R.layout.fragment_medalrank, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GyLog.d("MedalRankFragment", "onViewCreated ----------- getActivty ===" + getActivity());
        Injector.inject(this, view);

        // The arguments must exist and hold a drawable resource id under "extra0".
        background.setBackgroundResource(getArguments().getInt("extra0"));
        initList();
        // The first load resets paging and shows the loading indicator.
        loadRankList(true, true);
    }

    private void initList() {
        adapter = new MedalRankAdapter(this);
        rankList.setAdapter(adapter);



        rankList.setOnRefreshListener(new MedalRankRefreshListener(this));
        // The scroll listener runs a task built on this fragment; pull-to-refresh uses its own
        // listener.
        rankList.setOnScrollListener(new GyListScrollListener(10, new MedalRankRefreshTask(this)));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        GyLog.d("MedalRankFragment", "setUserVisibleHint ----------- getActivty ===" + getActivity());
        if (isVisibleToUser) {
            // The hint runs 200 ms later and only while the "rank_hint" preference is true, which
            // is its default.
            if (SharedPreferencesUtils.getBoolean("rank_hint", true)) {
                getHandler().postDelayed(new MedalRankHintPopupTask(this), 200);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * These lifecycle overrides do nothing beyond logging the current activity and calling super.
     */
    @Override
    public void onAttach(Context context) {
        GyLog.d("MedalRankFragment", "onAttach ----------- getActivty ===" + getActivity());
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        GyLog.d("MedalRankFragment", "onActivityCreated ----------- getActivty ===" + getActivity());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GyLog.d("MedalRankFragment", "onCreate ----------- getActivty ===" + getActivity());
    }

    @Override
    public void onStart() {
        GyLog.d("MedalRankFragment", "onStart ----------- getActivty ===" + getActivity());
        super.onStart();
    }

    @Override
    public void onResume() {
        GyLog.d("MedalRankFragment", "onResume ----------- getActivty ===" + getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        GyLog.d("MedalRankFragment", "onPause ----------- getActivty ===" + getActivity());
        super.onPause();
    }

    @Override
    public void onStop() {
        GyLog.d("MedalRankFragment", "onStop ----------- getActivty ===" + getActivity());
        super.onStop();
    }

    @Override
    public void onDetach() {
        GyLog.d("MedalRankFragment", "onDetach ----------- getActivty ===" + getActivity());
        super.onDetach();
    }

    final void loadRankList(boolean reset, boolean showLoading) {
        // A call made while another load is in flight is dropped, not queued.
        if (!loadingFlag) {
            loadingFlag = true;

            if (reset) {
                hasMore = true;
            }

            // showLoading forces a request even after paging has reached the end.
            if (showLoading || hasMore) {
                int page = 1;
                if (!reset) {
                    int len = rankItems.size();
                    // Pages hold 10 rows: 0 rows gives page 1, 20 rows gives 20/10+1 = 3, and 25
                    // rows gives 3 plus 1 for the partial page = 4.
                    page = len / 10 + 1;
                    if ((len % 10) > 0) {
                        page++;
                    }
                }

                if (showLoading) {
                    showLoading(true);
                }

                // Page size 10 matches the divisor above; the callback gets showLoading, reset and
                // page to process the response.
                RetrofitClient.getUserApis().getRankList(1, page, 10).enqueue(new MedalRankCallback(this, showLoading, reset, page));
            }
            else {
                // Nothing was sent, so the flag is cleared here or later loads would stay blocked.
                loadingFlag = false;
            }
        }
    }
}
