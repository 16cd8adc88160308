/*
 * Lists the signed-in user's published mixed videos in a pull-to-refresh list, ten per page, with
 * delete and share actions. initViews builds the adapter and refresh listener and starts the first
 * load. Helper classes built with this fragment handle refreshes, observer events and request
 * results.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.event.BooleanObserver4;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.ShareUtils;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 己发布作品
 */
public class PublishWorksFragment extends BaseFragment {
    @ResId(R.id.plv)
    PullToRefreshListView listView;

    @ResId(R.id.empty_layout)
    RelativeLayout emptyLayout;


    @ResId(R.id.empty_notice_txt)
    private TextView emptyNoticeText;

    PublishWorksAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // When the fragment is recreated from saved state, it is hidden through a fragment
        // transaction before super.onCreate runs.
        if (savedInstanceState != null) {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_workslist, null);

        return mainView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);

        addAutoUnregisterObserver(observer);
        initViews();
    }

    private BooleanObserver4 observer = new WorksRefreshCallback(this);


    private void initViews() {
        adapter = new PublishWorksAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new WorksPullRefreshListener(this));
        emptyNoticeText.setText("快去录制属于我的第一个作品吧~");

        loadWorks(true);
    }

    final void deleteWork(String workId) {
        showLoading(true);
        RetrofitClient.getStoryApis().deleteMixvideo(workId).enqueue(new PublishWorksCallback(this));
    }
    
    /**
     * Fills the app_str1033 text by replacing '*' with the account's name and '#' with the work
     * name. The shared link is share.jsp under AppConfig.webBaseUrl, with the work id as
     * mixvideoId.
     */
    final void shareWork(final String workId,final String name){
    	String shareTitle = getActivity().getResources().getString(R.string.app_name);
    	String shareStr = StringUtils.getStringRes(R.string.app_str1033);
    	String nickStr = AppParams.getInstance().getAccount().getName();
    	shareStr = shareStr.replace("*", nickStr);
    	shareStr = shareStr.replace("#", name);
    	String shareUrl =  AppConfig.webBaseUrl+"share.jsp?mixvideoId="+workId;
    	ShareUtils.shareText(getActivity(), shareTitle, shareStr, shareUrl);
    }

    void loadWorks(boolean isRefresh) {

        // Without an account nothing loads, and no loading indicator is shown.
        if (!AppParams.getInstance().hasAccount()) {
            return;
        }
        int page_size = 10;
        int page;
        if (isRefresh)
            page = 1;
        else {
            // The next page comes from the count already loaded: 20 works give 20/10+1 = 3, while
            // 25 works give 3 plus 1 for the remainder, so page 4.
            int items = adapter.getWorks().size();
            page = items / page_size + 1;
            if (items % page_size > 0) {
                page += 1;
            }
        }

        showLoading(true);
        String ownerid = AppParams.getInstance().getAccount().getUserid();
        // The callback receives isRefresh and the computed page together with the response.
        RetrofitClient.getStoryApis().getMixvideoList(ownerid, page, page_size).enqueue(new WorksListCallback(this, isRefresh, page));
    }
}
