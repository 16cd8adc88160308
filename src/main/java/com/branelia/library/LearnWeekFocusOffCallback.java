/*
 * Handles the reply to a request that clears the focus flag of one LearnWeekChildren item in the
 * grid shown by the adapter's activity. Both outcomes first call showLoading(false). Only a reply
 * whose isSuccess is true sets item.isFocus to false and calls notifyDataSetChanged on the
 * activity's gridAdapter so the row redraws.
 */
package com.branelia.library;

import com.branelia.network.model.LearnWeekChildren;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class LearnWeekFocusOffCallback extends HttpCallback {
    final LearnWeekCommendFriendAdapter adapter;
    final LearnWeekChildren item;

    LearnWeekFocusOffCallback(LearnWeekCommendFriendAdapter learnweekcommendfriendadapter, LearnWeekChildren learnweekchildren) {
        adapter = learnweekcommendfriendadapter;
        item = learnweekchildren;
    }

    public void handleFailure(GyBaseResponse gybaseresponse, Throwable throwable) {
        adapter.activity.showLoading(false);
    }

    public void handleSuccess(GyBaseResponse gybaseresponse) {
        adapter.activity.showLoading(false);
        if (!gybaseresponse.isSuccess()) {
            return;
        } else {
            item.isFocus = false;
            adapter.activity.gridAdapter.notifyDataSetChanged();
            return;
        }
    }

    /**
     * The untyped callbacks cast to GyBaseResponse and hand off to the typed handlers, so a reply
     * of any other type throws ClassCastException.
     */
    @Override
    public void onFailed(Object o, Throwable throwable) {
        handleFailure((GyBaseResponse) o, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((GyBaseResponse) o);
    }
}
