/*
 * Shows a paged, pull-to-refresh list of users for one user, in one of three kinds: focus, fans or
 * visitors. The kind, user id and display name arrive through newInstance arguments and are read
 * in onCreate. The kind chooses the title and the API endpoint. The list also includes a grid of
 * recommended users, with calls to follow or unfollow a user. A load, follow or unfollow call
 * shows a loading state, then passes the result to a callback class that gets this fragment and
 * any needed context.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.event.UserObserver;
import com.branelia.network.model.HDRankModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class FocusListFragment extends BaseFragment implements View.OnClickListener {

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.titlebar_back)
    private ImageView backIcon;

    @ResId(R.id.fens_lv)
    PullToRefreshListView fansListView;

    FocusListAdapter focusAdapter;

    @ResId(R.id.recommend_layout)
    LinearLayout recommendLayout;

    @ResId(R.id.recommend_child_list_grid)
    private GridView recommendGrid;

    private String userId;
    private String userName;

    CommendFriendAdapter recommendAdapter;

    /**
     * Defaults to FOCUS, but onCreate replaces it from the arguments whenever a bundle is present.
     */
    private FocusListType listType = FocusListType.FOCUS;

    /**
     * userList holds the loaded page rows, and its size determines the next page index in
     * loadList.
     */
    ArrayList<UserBean> userList = new ArrayList<>();
    ArrayList<HDRankModel> rankList = new ArrayList<>();

    /**
     * Created along with the fragment, so it already exists when onViewCreated registers it.
     */
    private UserObserver observer = new FocusListListener(this);

    boolean loading = false;
    boolean hasMore = true;

    public static FocusListFragment newInstance(FocusListType type, String userId, String name) {
        FocusListFragment fragment = new FocusListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra0", type);
        bundle.putString("extra1", userId);
        bundle.putString("extra2", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fens, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            listType = (FocusListType) bundle.getSerializable("extra0");
            userId = bundle.getString("extra1");
            userName = bundle.getString("extra2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        initViews();
        loadList(true, true);
        // The observer is registered through the base class helper after the first load has
        // started.
        addAutoUnregisterObserver(observer);
    }

    private void initViews() {
        String title;

        if (listType == FocusListType.FOCUS) {
            title = StringUtils.getStringRes(R.string.app_str1004);
        } else if (listType == FocusListType.VISITOR) {
            title = StringUtils.getStringRes(R.string.app_str1057);
        } else {
            // Any kind other than FOCUS or VISITOR, which includes FUNS, uses this title.
            title = StringUtils.getStringRes(R.string.app_str1016);
        }

        if (TextUtils.isEmpty(userName))
            titleText.setText(title);
        else
            titleText.setText(userName + "的" + title);
        backIcon.setOnClickListener(this);
        focusAdapter = new FocusListAdapter(this, getActivity());
        fansListView.setAdapter(focusAdapter);

        fansListView.setOnRefreshListener(new FocusListRefreshListener(this));
        // The scroll listener gets a threshold of 10 and a reload task for paging as the list
        // scrolls.
        fansListView.setOnScrollListener(new GyListScrollListener(10, new FocusListReloadTask(this)));

        recommendAdapter = new CommendFriendAdapter(this, getActivity());
        recommendGrid.setAdapter(recommendAdapter);
    }

    final void addFocus2(HDRankModel data) {
        showLoading(true);
        // The tapped model is passed to the callback with the request.
        RetrofitClient.getUserApis().addFocus(data.userid)
                .enqueue(new FocusFollowCallback(this, data));
    }


    final void loadList(boolean clear, boolean showProgress) {
        // Only one request can be in flight; the loading flag is set here and, in this method, is
        // cleared only by the early return below.
        if (loading) {
            return;
        }
        loading = true;
        if (clear)
            hasMore = true;
        // A silent load stops once hasMore is false, while a visible load still sends its request.
        if (!showProgress && !hasMore) {
            loading = false;
            return;
        }

        int pageindex;
        if (clear) {
            pageindex = 1;
        } else {
            int count = userList.size();
            // Uses the same formula as the other paged lists here: 10 rows gives page 2, and 25
            // rows gives 2 + 1 + 1 = page 4.
            pageindex = count / 10 + 1 + (count % 10 > 0 ? 1 : 0);
        }

        if (showProgress) {
            showLoading(true);
        }
        // A single callback serves all three kinds; it gets the progress and clear flags so it can
        // tell a refresh from an append.
        FocusListLoadCallback callback = new FocusListLoadCallback(this, showProgress, clear);
        if (listType == FocusListType.FOCUS) {
            RetrofitClient.getUserApis().getFocusList(userId, pageindex, 10).enqueue(callback);
        } else if (listType == FocusListType.FUNS) {
            RetrofitClient.getUserApis().getFunsList(userId, pageindex, 10).enqueue(callback);
        } else if (listType == FocusListType.VISITOR) {
            RetrofitClient.getUserApis().getVisitorList(userId, pageindex, 10).enqueue(callback);
        }
    }

    final void loadRecommend() {
        showLoading(true);
        RetrofitClient.getUserApis()
                .getRecommendUserList()
                .enqueue(new FocusRankCallback(this));
    }

    final void removeFocus2(HDRankModel data) {
        showLoading(true);
        RetrofitClient.getUserApis()
                .removeFocus(data.userid)
                .enqueue(new FocusUnfollowCallback(this, data));
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view that uses this listener.
        if (v == backIcon) {
            getActivity().onBackPressed();
        }
    }

}
