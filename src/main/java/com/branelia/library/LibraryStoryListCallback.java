/*
 * Retrofit callback for a page of story groups. Either outcome calls showLoading(false), resets
 * loading and ends the pull-to-refresh. A successful body clears stories first when refresh is
 * set, then appends the page. An empty page shows an empty view on refresh; otherwise it sets
 * hasMore to false and, for load-more, shows a no-more-data toast.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.network2.bean.StorySortBean;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LibraryStoryListCallback implements Callback<BaseListRsp<StorySortBean>> {
    final LibiaryAllStoryActivity activity;
    final boolean loadMore;
    final boolean refresh;

    LibraryStoryListCallback(LibiaryAllStoryActivity libiaryAllStoryActivity, boolean flag, boolean flag1) {
        activity = libiaryAllStoryActivity;
        loadMore = flag;
        refresh = flag1;
    }

    @Override
    public void onFailure(Call<BaseListRsp<StorySortBean>> call, Throwable throwable) {
        activity.showLoading(false);
        activity.loading = false;
        activity.storyListView.onRefreshComplete();
    }


    @Override
    public void onResponse(Call<BaseListRsp<StorySortBean>> call, Response<BaseListRsp<StorySortBean>> response) {
        activity.showLoading(false);
        activity.loading = false;
        activity.loading = false;
        if (loadMore) {
            activity.showLoading(false);
        }
        activity.storyListView.onRefreshComplete();
        // Retrofit gives a null body for non-2xx replies, so those leave the list unchanged.
        BaseListRsp<StorySortBean> baselistrsp = response.body();
        if (baselistrsp != null && baselistrsp.isSuccess()) {
            if (refresh) {
                activity.stories.clear();
            }
            // Example: with refresh true and an empty list, stories is cleared and the empty view
            // is built, but hasMore is untouched. With refresh false, loadMore true and an empty
            // list, the toast shows and hasMore becomes false.
            if (baselistrsp.getList() != null && baselistrsp.getList().size() > 0) {
                activity.stories.addAll(baselistrsp.getList());
            } else if (refresh) {
                activity.constructEmptyView((AdapterView) activity.storyListView.getRefreshableView(), "\u6CA1\u6709\u6570\u636E", null);
            } else {
                if (loadMore) {
                    activity.showToast(R.string.network_no_more_data);
                }
                activity.hasMore = false;
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
