/*
 * Mirrors the unfollow callback for a follow request. After showLoading(false), a reply whose
 * isSuccess is true sets item.isFocus to true and refreshes the activity's gridAdapter. A failure
 * or an unsuccessful reply leaves the flag as it was, so the row keeps showing its old state.
 */
package com.branelia.library;

import com.branelia.network.model.LearnWeekChildren;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class LearnWeekFocusOnCallback extends HttpCallback {
    final LearnWeekCommendFriendAdapter adapter;
    final LearnWeekChildren item;

    LearnWeekFocusOnCallback(LearnWeekCommendFriendAdapter learnweekcommendfriendadapter, LearnWeekChildren learnweekchildren) {
        adapter = learnweekcommendfriendadapter;
        item = learnweekchildren;
    }

    public void handleFailure(GyBaseResponse gybaseresponse, Throwable throwable) {
        adapter.activity.showLoading(false);
    }

    public void handleSuccess(GyBaseResponse gybaseresponse) {
        adapter.activity.showLoading(false);
        // The flag changes only after the server confirms, never before the reply arrives.
        if (!gybaseresponse.isSuccess()) {
            return;
        } else {
            item.isFocus = true;
            adapter.activity.gridAdapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void onFailed(Object o, Throwable throwable) {
        handleFailure((GyBaseResponse) o, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((GyBaseResponse) o);
    }
}
