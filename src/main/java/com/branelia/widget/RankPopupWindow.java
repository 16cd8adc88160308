/*
 * A full-screen popup that shows a ranking list of the given type, fetched from the server through
 * RankRequest and reloaded by pulling in either direction. The constructor stores context and type
 * before init runs. init inflates the layout, injects the views, wires up the adapter and starts
 * the first fetch. The adapter reads rankModels directly, so the list is changed in place and
 * followed by notifyDataSetChanged. Each successful response also fills the user's own-rank line
 * and a date range built from the response's monday and sunday values.
 */
package com.branelia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.util.DateUtils;
import com.branelia.util.StringUtils;
import com.branelia.network.request.RankRequest;
import com.branelia.network.model.HDRankModel;
import com.branelia.network.response.HDRankResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class RankPopupWindow extends PopupWindow {
    /**
     * PopRankAdapter reads this list on every getCount and getView call. It is cleared and
     * refilled rather than replaced, so the adapter keeps seeing the same list object.
     */
    ArrayList<HDRankModel> rankModels = new ArrayList<HDRankModel>();
    @ResId(R.id.pop_rank_time)
    TextView time;

    @ResId(R.id.pop_medalranklist)
    PullToRefreshListView plv;

    @ResId(R.id.pop_rank_cancle)
    private ImageView cancel;

    @ResId(R.id.pop_myrank)
    TextView myRank;
    Context context;
    int type;

    PopRankAdapter mAdapter;

    /**
     * type selects which ranking is requested and how the own-rank line is worded. It has to be
     * assigned before init, because init fetches at once.
     */
    public RankPopupWindow(Context context, int type) {
        super();
        this.context = context;
        this.type = type;
        init();
    }

    /**
     * Both callbacks end the pull-to-refresh animation first, so a failed request still stops the
     * spinner.
     */
    final void getChileList(final int type) {
        RankRequest.getRankList(type, new HttpCallback<HDRankResponse>() {
            @Override
            public void onFailed(HDRankResponse hdRankResponse, Throwable ex) {
                plv.onRefreshComplete();
            }

            @Override
            public void onSuccess(HDRankResponse response) {
                plv.onRefreshComplete();
                if (response.isSuccess()) {
                    // A missing or empty list leaves the current rows on screen instead of
                    // clearing them.
                    if (response.hdRankModels != null && response.hdRankModels.size() > 0) {
                        rankModels.clear();
                        rankModels.addAll(response.hdRankModels);
                        mAdapter.notifyDataSetChanged();
                    }

                    // If the own-rank model is missing or its name is empty, the app_str1026 text
                    // is shown instead.
                    if (response.myRankModel != null && !TextUtils.isEmpty(response.myRankModel.name)) {
                        // Type 1 shows gold, silver and bronze medal counts after the rank. Every
                        // other type shows pubCount instead.
                        if (type == 1) {
                            myRank.setText(StringUtils.getStringRes(R.string.app_str1022) + response.myRankModel.rank + StringUtils.getStringRes(R.string.app_str1023) + response.myRankModel.goldMedal + StringUtils.getStringRes(R.string.app_str1024) + response.myRankModel.silverMedal + StringUtils.getStringRes(R.string.app_str1025) + response.myRankModel.bronzeMedal);
                        } else {
                            myRank.setText(StringUtils.getStringRes(R.string.app_str1022) + response.myRankModel.rank + StringUtils.getStringRes(R.string.app_str1060) + response.myRankModel.pubCount + StringUtils.getStringRes(R.string.app_str1061));
                        }
                    } else {
                        myRank.setText(StringUtils.getStringRes(R.string.app_str1026));
                    }
                    // This runs for every successful response, even when the list or the own-rank
                    // part came back empty.
                    time.setText(DateUtils.formatDotDate(response.monday) + "-" + DateUtils.formatDotDate(response.sunday));

                }

            }
        });
    }


    private void init() {
        View view = LayoutInflaterUtils.inflate(context, R.layout.widget_rank_popupwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Injection has to come before the listener and adapter calls below, which dereference
        // cancel and plv.
        Injector.inject(this, view);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter = new PopRankAdapter(this);
        plv.setAdapter(mAdapter);
        // Pulling either way reloads the whole list with the same type. No further page is
        // requested.
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getChileList(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getChileList(type);
            }
        });
        // This is the first load. The list stays empty until the request returns.
        getChileList(type);
    }

}
