/*
 * Connects the pull-to-refresh gestures on the waiting-task list to loadTasks.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class WaitingTaskRefreshListener implements OnRefreshListener2<ListView> {
    final GroupWaitingTaskActivity activity;

    WaitingTaskRefreshListener(GroupWaitingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down passes true.
        activity.loadTasks(true);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Pulling up passes false, so loadTasks can tell which gesture started the load.
        activity.loadTasks(false);
    }
}
