/*
 * Handles the child-by-id search reply. Each reply, successful or not, first hides the loading
 * indicator and ends the pull refresh, so the list never stays stuck mid-refresh. A successful
 * reply clears the input and replaces the children list with the one child returned.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.SearchChildrenByIdResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class GroupSearchChildrenByIdResponseCallback extends HttpCallback<SearchChildrenByIdResponse> {
    final GroupSearchChildrenByIdActivity activity;

    GroupSearchChildrenByIdResponseCallback(GroupSearchChildrenByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SearchChildrenByIdResponse response) {
        activity.showLoading(false);
        activity.resultList.onRefreshComplete();
        if (response.isSuccess()){
            // Input and clear button are reset only when the server reports success.
            activity.searchInput.setText("");
            activity.clearButton.setVisibility(View.GONE);

            // The list is emptied first, so it holds at most one child after each search.
            activity.children.clear();
            if (response.childreninfo != null) {
                activity.children.add(response.childreninfo);
                activity.adapter.notifyDataSetChanged();
            } else {
                // No child in the reply leaves the list empty and shows a toast instead.
                activity.showToast(activity.getString(R.string.nomore));
            }
        }
    }

    @Override
    public void onFailed(SearchChildrenByIdResponse errorResponse, Throwable error) {
        activity.showLoading(false);
        activity.resultList.onRefreshComplete();
    }
}
