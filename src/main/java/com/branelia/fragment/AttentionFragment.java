/*
 * Shows a paged, pull-to-refresh list of the people a given user follows. newInstance puts the
 * user id and an optional name into the fragment arguments, and onCreate reads them back. After
 * the views are injected and wired, loadData fetches page 1, and scrolling fetches later pages.
 * The loading and hasMore flags are package-visible so the callback and listeners can share them;
 * they keep one request in flight and stop paging at the end of the data. A data observer is
 * registered to be removed automatically with the fragment.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.FollowApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.event.DataObserver;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 关注列表
 */
public class AttentionFragment extends BaseFragment {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleView;

    @ResId(R.id.attention_lv)
    PullToRefreshListView listView;

    AttentionAdapter adapter;

    private long userId;
    private String userName;

    ArrayList<HDChildrenModel> models = new ArrayList<>();

    private DataObserver observer = new AttentionObserver(this);

    //加载控制
    boolean loading = false;
    boolean hasMore = true;

    public static AttentionFragment newInstance(long userId, String userName) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putLong("extra0", userId);
        args.putString("extra1", userName);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        // Prefixes the followed user's name when newInstance received a non-null one; otherwise
        // only the label is shown.
        if (userName != null)
            titleView.setText(userName + "的" + StringUtils.getStringRes(R.string.app_str1004));
        else
            titleView.setText(StringUtils.getStringRes(R.string.app_str1004));
        backButton.setOnClickListener(new AttentionBackClickListener(this));

        adapter = new AttentionAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new AttentionRefreshListener(this));
        listView.setOnScrollListener(new GyListScrollListener(10, new AttentionLoadMoreListener(this)));
    }

    private void loadData(final boolean isFirstPage, final boolean isRefresh) {
        // Only one request runs at a time. The flag is cleared here on an early exit, but
        // otherwise it stays set until the response handling resets it, and until then no further
        // page can load.
        if (!loading) {
            loading = true;
        } else {
            return;
        }

        if (isFirstPage) {
            // A first-page load assumes more data exists again, so a refresh after reaching the
            // end turns paging back on.
            hasMore = true;
        }

        // Load-more calls stop once hasMore is false, but a refresh always goes through.
        if (!isRefresh && !hasMore) {
            loading = false;
            return;
        }

        int pageNo;
        if (isFirstPage) {
            pageNo = 1;
        } else {
            int total = models.size();
            int pageSize = 10;
            // The next page is the number of pages already held, rounding a partial page up, plus
            // one. For example, 20 items give 2 + 1 = 3, and 25 items give 2 + 1 + 1 = 4.
            pageNo = (total / pageSize + (total % pageSize > 0 ? 1 : 0)) + 1;
        }

        if (isRefresh) {
            // Only refreshes show the loading indicator. Scroll-triggered loads run without it.
            showLoading(true);
        }

        FollowApi.getAttentionList(userId, pageNo, 10, new AttentionListCallback(this, isRefresh, isFirstPage));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("extra0");
            userName = bundle.getString("extra1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attention, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);

        initViews();

        // The first load is page 1, treated as a refresh, so the indicator shows.
        loadData(true, true);

        addAutoUnregisterObserver(observer);
    }
}
