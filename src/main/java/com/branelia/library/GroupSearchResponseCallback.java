/*
 * Handles a group search reply. Both outcomes first hide loading and end the pull refresh. On
 * success, results either replace the list or are added to it, depending on clearExisting. An
 * empty fresh search shows a no-result empty view, and an empty load-more shows a toast. A failed
 * fresh search shows an empty view with a retry button.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.network.response.GroupResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class GroupSearchResponseCallback extends HttpCallback<GroupResponse> {
    final GroupSearchActivity activity;
    /**
     * True for a fresh search, false for loading more after the current results.
     */
    final boolean clearExisting;

    GroupSearchResponseCallback(GroupSearchActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onSuccess(GroupResponse response) {
        activity.showLoading(false);
        activity.resultList.onRefreshComplete();
        if (response.isSuccess()){
            activity.searchInput.setText("");
            activity.clearButton.setVisibility(View.GONE);

            // A fresh search drops old results before adding new ones, so an empty reply leaves
            // the list empty.
            if (clearExisting) {
                activity.groups.clear();
            }
            // A null list and an empty list are handled the same way.
            if (response.groupModels != null && response.groupModels.size() > 0) {
                activity.groups.addAll(response.groupModels);
            } else {
                if (clearExisting) {
                    // show no data image
                    activity.constructEmptyView((AdapterView<?>)activity.resultList.getRefreshableView(),
                            activity.getResources().getString(R.string.group_not_search_result), null);
                } else {
                    activity.showToast(activity.getString(R.string.nomore));
                }
            }
            // Runs on every successful reply, including empty ones, so the list redraws after the
            // clear in a fresh search.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(GroupResponse errorResponse, Throwable error) {
        activity.showLoading(false);
        activity.resultList.onRefreshComplete();
        // A failed load-more changes nothing on screen; only a failed fresh search swaps in the
        // retry view.
        if (clearExisting) {
            // show empty view
            activity.constructEmptyView((AdapterView<?>)activity.resultList.getRefreshableView(), null, new GroupSearchRetryListener(this));
        }
    }
}
