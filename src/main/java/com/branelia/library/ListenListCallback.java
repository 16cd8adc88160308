/*
 * Receives the full listen list for ListenActivity. On a successful, non-empty response it stores
 * the list as the playlist, picks the first entry as the current model if none is set yet, and can
 * open the playlist popup. Any result hides the loading indicator; a failure does nothing more.
 */
package com.branelia.library;

import android.view.Gravity;

import com.branelia.network.response.AllListenResponse;
import com.branelia.widget.ListenListPopupwindow;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 收听列表请求回调
 */
class ListenListCallback extends HttpCallback<AllListenResponse> {

    final ListenActivity activity;
    /**
     * Whether to open the playlist popup as soon as a successful list arrives.
     */
    final boolean autoShow;

    ListenListCallback(ListenActivity activity, boolean show) {
        this.activity = activity;
        autoShow = show;
    }

    public void onListenLoaded(AllListenResponse response) {
        activity.showLoading(false);
        if (response.isSuccess() && response.allListenList != null && response.allListenList.size() > 0) {
            // Only a load with no current model chooses a default track; a model that is already
            // set is kept.
            if (activity.model == null) {
                activity.model = response.allListenList.get(0);
                activity.initViews();
            }
            activity.playlist = response.allListenList;

            if (autoShow) {
                ListenListPopupwindow listPopup = new ListenListPopupwindow(activity, activity.playlist, new ListenAutoSelectCallback(this));
                listPopup.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
            }

        }
    }

    public void onListenFailed(AllListenResponse response, Throwable error) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(AllListenResponse response, Throwable error) {
        this.onListenFailed(response, error);
    }

    @Override
    public void onSuccess(AllListenResponse response) {
        this.onListenLoaded(response);
    }
}
