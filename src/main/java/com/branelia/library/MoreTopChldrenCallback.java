/*
 * Handles the reply to one top-children request; refresh says whether the request was a pull-down
 * reload. In every case the loading view is hidden and the grid's refresh indicator is stopped. A
 * successful reply replaces the list when refreshing and appends to it otherwise.
 */
package com.branelia.library;

import com.branelia.network.response.TopStudentResponse;
import com.cyrerex.lib.http.HttpCallback;

class MoreTopChldrenCallback extends HttpCallback {


    final MoreTopChldrenActivity activity;
    final boolean refresh;

    MoreTopChldrenCallback(MoreTopChldrenActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }


    @Override
    public void onSuccess(Object response) {
        this.onChildrenLoaded((TopStudentResponse) response);
    }


    @Override
    public void onFailed(Object response, Throwable error) {
        this.onChildrenFailed((TopStudentResponse) response, error);
    }

    public void onChildrenLoaded(TopStudentResponse response) {
        this.activity.showLoading(false);
        this.activity.childrenGrid.onRefreshComplete();
        if (response.isSuccess()) {
            // The list is cleared only after a successful reply, so the old children stay visible
            // if a reload fails.
            if (this.refresh) {
                this.activity.children.clear();
                this.activity.adapter.notifyDataSetChanged();
            }

            // A null or empty page adds nothing. A successful refresh that returns no children
            // therefore leaves the grid empty.
            if (response.childrenModels != null && response.childrenModels.size() > 0) {
                this.activity.children.addAll(response.childrenModels);
                this.activity.adapter.notifyDataSetChanged();
            }
        }

    }

    public void onChildrenFailed(TopStudentResponse response, Throwable error) {
        this.activity.showLoading(false);
        this.activity.childrenGrid.onRefreshComplete();
    }
}
