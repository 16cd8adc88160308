/*
 * Receives one page of pending group tasks. Both outcomes first hide loading and end the
 * pull-to-refresh animation. The refresh flag fixed at construction decides whether a result
 * replaces the list or appends to it. An empty successful page shows an empty-view message on
 * refresh, or a no-more toast when loading further. On failure, only a refresh installs an empty
 * view with a retry listener.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.network.response.GroupWaitingTaskResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class GroupWaitingTaskLoadCallback extends HttpCallback {

	final GroupWaitingTaskActivity activity;
	final boolean refresh;

	GroupWaitingTaskLoadCallback(GroupWaitingTaskActivity activity,
			boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	public void handleLoadSuccess(GroupWaitingTaskResponse response) {
		activity.showLoading(false);
		activity.taskList.onRefreshComplete();
		// A response that is not a success leaves tasks and the adapter untouched.
		if (response.isSuccess()) {
			if (refresh) {
				activity.tasks.clear();
			}
			if (response.syslist != null && response.syslist.size() > 0) {
				activity.tasks.addAll(response.syslist);
			} else {
				if (refresh) {
					activity.constructEmptyView(
							(AdapterView<?>) activity.taskList
									.getRefreshableView(), activity
									.getResources()
									.getString(R.string.group_not_waittask),
							null);
				} else {
					activity.showToast(activity.getString(R.string.nomore));
				}
			}
			// The adapter is notified after any clear or append, so the list shows activity.tasks
			// as it now stands.
			activity.adapter.notifyDataSetChanged();
		}
	}

	public void handleLoadFailure(GroupWaitingTaskResponse response, Throwable error) {
		activity.showLoading(false);
		activity.taskList.onRefreshComplete();
		// A failed load of a later page adds no empty view and keeps the rows already shown.
		if (refresh) {
			activity.constructEmptyView((AdapterView<?>) activity.taskList
					.getRefreshableView(), null,
					new GroupWaitingTaskRetryListener(this));
		}
	}

	@Override
	public void onSuccess(Object resObj) {
		handleLoadSuccess((GroupWaitingTaskResponse) resObj);
	}

	@Override
	public void onFailed(Object resObj, Throwable error) {
		handleLoadFailure((GroupWaitingTaskResponse) resObj, error);
	}

}
