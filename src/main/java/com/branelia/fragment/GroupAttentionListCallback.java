/*
 * Handles one page of the group attention list. isRefresh, fixed at construction, says whether the
 * page replaces children. Success appends the listed children or, when the list is empty, shows an
 * empty view on a refresh and a no-more-data toast otherwise; a failed refresh shows an empty view
 * with a retry.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.network.response.ChildAttionListResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class GroupAttentionListCallback extends HttpCallback {
	
	final GroupAddAttentionFragment fragment;
	final boolean isRefresh;
	
	GroupAttentionListCallback(final GroupAddAttentionFragment fragment, final boolean isRefresh) {
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}
	
	public void onChildListLoaded(ChildAttionListResponse result) {
		fragment.showLoading(false);
		// These steps come before the success check, so they run for every delivered response.
		fragment.listView.onRefreshComplete();
        if(result.isSuccess()) {
        	if (isRefresh) {
        		fragment.children.clear();
        	}
            if (result.list != null && result.list.size() > 0) {
            	fragment.children.addAll(result.list);
            }else {
            	if (isRefresh) {
            		// This empty view carries a fixed message and no retry, unlike the one shown
            		// on failure.
            		fragment.constructEmptyView((AbsListView) fragment.listView.getRefreshableView(), "还没有关注", null);
            	} else {
            		fragment.showToast(R.string.network_no_more_data);
            	}
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
    
    public void onChildListFailed(ChildAttionListResponse result, Throwable throwable) {
    	fragment.showLoading(false);
    	fragment.listView.onRefreshComplete();
    	if (isRefresh) {
    		fragment.constructEmptyView((AbsListView) fragment.listView.getRefreshableView(), null, new GroupAttentionRetryClickListener(this));
    	}
    }

	@SuppressWarnings("unchecked")
	@Override
	public void onFailed(Object result, Throwable throwable) {
		this.onChildListFailed((ChildAttionListResponse)result, throwable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		this.onChildListLoaded((ChildAttionListResponse)result);
	}
}
