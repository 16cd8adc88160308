/*
 * Handles one page of the children fun list request. Either outcome clears the loading flag and
 * ends pull-to-refresh. Success adds the page to funList, clearing it first when refreshing,
 * updates hasMore and redraws the list.
 */
package com.branelia.library;

import com.branelia.network.response.ChildrenFunResponse;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;

class ChildrenFunCallback extends QmCallback {
	final ChildrenFunActivity activity;
	final boolean refreshing;
	
	ChildrenFunCallback(ChildrenFunActivity activity, boolean refreshing) {
		this.activity = activity;
		this.refreshing = refreshing;
	}
	
	public void handleResponse(ChildrenFunResponse response) {
		activity.showLoading(false);
		activity.loading = false;
		activity.listView.onRefreshComplete();
		if (response.isSuccess()) {
			// The list is cleared only after a successful reply, so old rows remain when a refresh
			// fails.
			if (refreshing) {
				activity.funList.clear();
			}

			// Example: a page of 3 is added and sets hasMore false; a page of 5 keeps it. An empty
			// or null page sets it false and shows the no-more toast.
			if (response.childrenFunList != null && response.childrenFunList.size() > 0) {
				activity.funList.addAll(response.childrenFunList);
				// fewer than a full page of 5 means no more pages
				if (response.childrenFunList.size() < 5) {
					activity.hasMore = false;
				}
			} else {
				activity.hasMore = false;
				activity.showToast(activity.getString(R.string.nomore));
			}
			activity.listAdapter.notifyDataSetChanged();
		}
	}
	
	public void handleFailure(ChildrenFunResponse response, Throwable e) {
		activity.showLoading(false);
		activity.loading = false;
		activity.listView.onRefreshComplete();
	}
	
	public void onSuccess(Object response) {
		handleResponse((ChildrenFunResponse) response);
	}
	
	@Override
	public void onFailed(Object response, Throwable e) {
		handleFailure((ChildrenFunResponse) response, e);
	}
}
