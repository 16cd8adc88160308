/*
 * Applies the reply to one homework-list load to the fragment's learnList, role and views. The
 * refresh flag, fixed at construction, decides whether the list is replaced or extended and how an
 * empty result or a failure is shown.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.response.GroupChatLearnResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class GroupChatLearnResponseCallback extends HttpCallback {
	final GroupChatLearnFragment fragment;
	final boolean refresh;
	
	GroupChatLearnResponseCallback(GroupChatLearnFragment f, boolean refresh) {
		this.fragment = f;
		this.refresh = refresh;
	}
	
	public void handleResponse(GroupChatLearnResponse resp) {
		// The spinner and the pull-to-refresh state end on every reply, as they also do in
		// handleError.
		fragment.showLoading(false);
		fragment.listView.onRefreshComplete();
		if (resp.isSuccess()) {
			
			// role is stored before the redraw below, since the adapter reads it when it shows
			// each delete button.
			fragment.role=resp.childrenrole;
			
			if (refresh) {
				fragment.learnList.clear();
			} 
			if (resp.homeworklist != null && resp.homeworklist.size() > 0) {
				fragment.learnList.addAll(resp.homeworklist);
			} else {
				// An empty first page shows an empty view with a message. An empty later page only
				// shows a toast and keeps the rows already loaded.
				if (refresh) {
					fragment.constructEmptyView(fragment.listView
							.getRefreshableView(), fragment.getResources()
							.getString(R.string.group_not_homework), null);
				} else {
					fragment.showToast(R.string.network_no_more_data);
				}
			}
			if (fragment.role!=null) {
				if (fragment.role.role>0) {
					fragment.addHomeworkButton.setVisibility( View.VISIBLE);
				} else {
					fragment.addHomeworkButton.setVisibility( View.GONE);
				}
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
	public void handleError(GroupChatLearnResponse resp, Throwable err) {
		fragment.showLoading(false);
		fragment.listView.onRefreshComplete();
		// Only a failed refresh puts up a retry view; a failed page load keeps the current rows.
		if (refresh) {
			View.OnClickListener listener = new EmptyViewRetryClickListener(this);
			fragment.constructEmptyView(fragment.listView
					.getRefreshableView(), null, listener);
		}
	}
	
	
	@Override
	public void onFailed(Object response, Throwable err) {
		handleError((GroupChatLearnResponse) response, err);
	}
	
	@Override
	public void onSuccess(Object response) {
		handleResponse((GroupChatLearnResponse) response);
	}
}
