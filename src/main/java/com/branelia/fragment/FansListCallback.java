/*
 * Applies one page of fans to GroupAddFansFragment. The reload flag is fixed at construction. It
 * decides whether the list is replaced or appended, and how an empty or failed result is shown.
 * Both outcomes first hide loading and end the pull-to-refresh animation.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.network.response.ChildFunsListResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class FansListCallback extends HttpCallback {
	final GroupAddFansFragment fragment;
	final boolean reload;
	
	FansListCallback(GroupAddFansFragment fragment, boolean reload) {
		this.fragment = fragment;
		this.reload = reload;
	}
	
	public void handleSuccess(final ChildFunsListResponse response) {
		fragment.showLoading(false);
		fragment.listView.onRefreshComplete();
		if (response.isSuccess()) {
			if (reload) {
				fragment.fans.clear();
			}

			// For an empty page, a reload builds an empty view with a fixed message, while a
			// load-more shows the no-more-data toast. The adapter is notified in every successful
			// case.
			if(response.list!=null && response.list.size()>0){
				fragment.fans.addAll(response.list);
			}else{
				if (reload) {
					fragment.constructEmptyView((AbsListView) fragment.listView.getRefreshableView(), "\u8fd8\u6ca1\u6709\u7c89\u4e1d", null);
				} else {
					fragment.showToast(R.string.network_no_more_data);
				}
			}
			fragment.adapter.notifyDataSetChanged();
		} 
	}
	
	public void handleFailure(final ChildFunsListResponse response, final Throwable throwable) {
		fragment.showLoading(false);
		fragment.listView.onRefreshComplete();
		// Only a failed reload gets an empty view with a retry listener; a failed load-more keeps
		// the current list.
		if (reload) {
			fragment.constructEmptyView((AbsListView) fragment.listView.getRefreshableView(), null, new FansRetryClickListener(this));
		}
	}
	
	@Override
	public void onFailed(Object response, Throwable throwable) {
		handleFailure((ChildFunsListResponse) response, throwable);
	}

	@Override
	public void onSuccess(Object response) {
		handleSuccess((ChildFunsListResponse) response);
	}
}
