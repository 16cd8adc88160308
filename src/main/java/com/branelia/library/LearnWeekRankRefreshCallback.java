/*
 * Handles a ranking response by hiding loading and then, for a successful response, choosing one
 * of three displays. A non-empty ranking list is appended to the activity's children, the list
 * both adapters read, with a copy of the current user's entry put in front as a header and
 * selectedIndex set to the user's one-based rank. A non-empty new-friend list instead fills the
 * recommendation grid, and with neither an empty-state view is built on the list.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppParams;
import com.branelia.network.response.LearnWeekRankResponse;
import com.cyrerex.lib.http.HttpCallback;

class LearnWeekRankRefreshCallback extends HttpCallback<LearnWeekRankResponse> {
    final LearnWeekRankActivity activity;

    LearnWeekRankRefreshCallback(LearnWeekRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LearnWeekRankResponse response) {
        handleSuccess(response);
    }

    @Override
    public void onFailed(LearnWeekRankResponse response, Throwable t) {
        handleFailure(response, t);
    }

    public void handleSuccess(LearnWeekRankResponse response) {
        // Loading is hidden on both success and failure, before the response is checked.
        activity.showLoading(false);
        if (response.isSuccess()) {
            if (response.childlist != null && response.childlist.size() > 0) {
                // Appends rather than replaces, so entries already in children are kept.
                activity.children.addAll(response.childlist);
                // The loop scans the response list, not children, so i is the zero-based rank.
                // Example: the user at i = 4 gives selectedIndex 5, and after the insert at 0 row
                // p shows rank p. If the user's id appears more than once, each match inserts
                // another copy and selectedIndex keeps the last. Without a match selectedIndex
                // keeps its earlier value.
                for (int i = 0; i < response.childlist.size(); i++) {
                    if (AppParams.getInstance().getUserId().equals(response.childlist.get(i).childrenid + "")) {
                        // 本人在排名中
                        // 将selectedIndex-1才是本人真实的index，因为增加一个header
                        activity.selectedIndex = i + 1;

                        // 将本人排名数据插入最前面，达到选中的效果
                        activity.children.add(0, response.childlist.get(i));
                    }
                }
                // The ranking list is shown and the recommendations hidden before the list adapter
                // refreshes.
                activity.recommendLayout.setVisibility(View.GONE);
                activity.learnWeekListView.setVisibility(View.VISIBLE);
                activity.listAdapter.notifyDataSetChanged();
            } else if (response.newfriendlist != null && response.newfriendlist.size() > 0) {
                activity.children.addAll(response.newfriendlist);
                activity.recommendLayout.setVisibility(View.VISIBLE);
                activity.learnWeekListView.setVisibility(View.GONE);
                activity.gridAdapter.notifyDataSetChanged();
            } else {
                // Neither list has entries: an empty-state view with a fixed message is attached
                // to the pull-to-refresh list's inner AdapterView, and the visibilities are left
                // unchanged.
                activity.constructEmptyView((AdapterView) activity.learnWeekListView.getRefreshableView(), "您当前还没有成长值快去学习吧", null);
            }
        }
    }

    public void handleFailure(LearnWeekRankResponse response, Throwable t) {
        // On failure only the loading indicator changes; children, selectedIndex and the views
        // stay as they were.
        activity.showLoading(false);
    }
}
