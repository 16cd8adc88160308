/*
 * Applies the reply to one group-list load to GroupFragment. A refresh replaces the groups,
 * updates the empty layout and resets the waiting-task count from syscount. A later page appends
 * groups, or shows a toast when none come. A failure only ends the loading and pull states.
 */
package com.branelia.fragment;

import com.branelia.network.response.GroupResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 加载群的回调处理
 * 
 */
class GroupListCallback extends HttpCallback {
	final GroupFragment fragment;
	final boolean refresh;

	GroupListCallback(GroupFragment f, boolean refresh) {
		super();
		this.fragment = f;
		this.refresh = refresh;
	}

	public void handleResponse(GroupResponse resp) {
		fragment.showLoading(false);
		fragment.groupListView.onRefreshComplete();
		// A reply not marked successful changes nothing beyond the loading state.
		if (resp.isSuccess()) {
			if (refresh) {
				// 0 is View.VISIBLE and 8 is View.GONE, so the empty layout shows only when a
				// refresh brings no groups; an empty next page leaves the list it has.
				fragment.emptyLayout.setVisibility((resp.groupModels == null || resp.groupModels.size() == 0) ? 0 : 8);
				// The adapter's own list is cleared and refilled in place, so a null groupModels
				// leaves it empty.
				fragment.groupAdapter.getGroups().clear();
				if (resp.groupModels != null) {
					fragment.groupAdapter.getGroups().addAll(resp.groupModels);
				}
				// 每次数据下来之后需要重新设置一下系统群的条数
				fragment.groupAdapter.setWaitingTaskCount(resp.syscount);
				fragment.groupAdapter.notifyDataSetChanged();
			} else {
				if (null == resp.groupModels || resp.groupModels.size() == 0) {
					fragment.showToast(fragment.getString(R.string.nomore));
				} else {
					fragment.groupAdapter.getGroups().addAll(resp.groupModels);
					fragment.groupAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * The groups already shown stay as they were after a failure.
	 */
	public void handleError(GroupResponse resp, Throwable err) {
		fragment.showLoading(false);
		fragment.groupListView.onRefreshComplete();
	}

	@Override
	public void onFailed(Object response, Throwable err) {
		handleError((GroupResponse) response, err);
	}

	@Override
	public void onSuccess(Object response) {
		handleResponse((GroupResponse) response);
	}
}
