/*
 * Shows a pull-to-refresh list of stories fetched from the story API ten at a time, with buttons
 * for closing, searching and opening the VIP goods screen. onCreate injects the views, hands the
 * scene observer to auto-unregistration, wires the listeners and loads page one. Pull-to-refresh,
 * scrolling and the first load all end in requestStories. The loading flag keeps a single request
 * in flight, and hasMore gates page requests that have no loading indicator. Opening a scene sets
 * needReload, so onResume reloads from page one when the user returns.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.branelia.AppConfig;
import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.StorySortBean;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LibiaryAllStoryActivity extends BaseFragmentActivity {
    @ResId(R.id.libiary_allsotry_home)
    private RelativeLayout homeLayout;
    @ResId(R.id.libiary_allsotry_search)
    private RelativeLayout searchLayout;
    @ResId(R.id.library_allstory_vip_layout)
    private RelativeLayout vipLayout;
    @ResId(R.id.libiaryallstory_plv)
    PullToRefreshListView storyListView;
    LibraryStoryAdapter adapter;

    ArrayList<StorySortBean> stories = new ArrayList<StorySortBean>();
    /**
     * Registered in onCreate through addAutoUnregisterObserver, so this class never removes it
     * directly.
     */
    IntegerObserver3 sceneObserver = new LibraryStoryStatusListener(this);

    /**
     * Set by openScene, so coming back from the scene screen refreshes the list in onResume.
     */
    private boolean needReload = false;
    /**
     * True while a story request is outstanding; requestStories returns at once while it is set.
     */
    boolean loading = false;
    /**
     * Gates page requests made without a loading indicator; a refresh resets it to true.
     */
    boolean hasMore = true;

    private void initViews() {
        homeLayout.setOnClickListener(new LibraryStoryCloseClickListener(this));
        searchLayout.setOnClickListener(new LibraryStorySearchClickListener(this));

        vipLayout.setOnClickListener(new LibraryStoryGoodsClickListener(this));

        adapter = new LibraryStoryAdapter(this, this);
        storyListView.setAdapter(adapter);
        storyListView.setOnRefreshListener(new LibraryStoryRefreshListener(this));
        storyListView.setOnScrollListener(new GyListScrollListener(10, new LibraryStoryReloadRunnable(this)));

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LibiaryAllStoryActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * Logs the "dj_ac3" analytics event with the scene id, marks the list for reload, then opens
     * the scene in WatchTvActivity.
     */
    void openScene(HDSceneInfoModel scene) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(scene.getSceneId()));
        Analytics.getInstance().onEvent("dj_ac3", map);
        needReload = true;
        WatchTvActivity.refreshStory(this, scene.getTitle(), scene.getSceneId());
    }

    /**
     * Always passes needToast=true, so the loading indicator shows and the hasMore check is
     * bypassed.
     */
    void loadStories(boolean isRefresh) {
        requestStories(isRefresh, true);
    }


    /**
     * When needToast and hasMore are both false, nothing is sent and the loading flag is released
     * again. Otherwise page 1 is used for a refresh and a page number computed from the current
     * size is used for a follow-up page.
     */
    final void requestStories(final boolean isRefresh, boolean needToast) {
        if (loading) {
            return;
        }
        loading = true;
        if (isRefresh) {
            hasMore = true;
        }
        if (needToast || hasMore) {
            int pageNo = 1;
            if (!isRefresh) {
                // next page derived from the items already loaded, 10 per page
                int size = stories.size();
                // Worked values: size 0 gives 0+1+0 = 1, size 20 gives 2+1+0 = 3, and size 25
                // gives 2+1+1 = 4.
                pageNo = size / 10 + 1 + (size % 10 > 0 ? 1 : 0);
            }
            if (needToast) {
                showLoading(true);
            }
            // The third query argument is 1 when AppConfig.levelFlag is set and 0 otherwise.
            int level = 0;
            if (AppConfig.levelFlag) {
                level = 1;
            }
            RetrofitClient.getStoryApis()
                    .getNewScenesortList_v6(pageNo, 10, level)
                    .enqueue(new LibraryStoryListCallback(this, needToast, isRefresh));
        } else {
            // No request was sent, so the flag must be cleared here or every later call would
            // return early.
            loading = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libiaryallstory);
        Injector.inject(this);
        addAutoUnregisterObserver(sceneObserver);
        initViews();
        // The first load is treated as a refresh, which resets hasMore and requests page 1.
        loadStories(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReload) {
            loadStories(true);
        }
    }

}
