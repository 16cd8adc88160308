/*
 * Handles one page of follow-list results. isRefresh says whether the page replaces the list, and
 * showProgress whether the loading indicator and no-more-data toast apply. Success appends users
 * or, on an empty refresh, swaps to recommendations; a failed refresh offers a retry.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.bean.UserBean;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;

class FocusListLoadCallback extends QmCallback {
	
	final FocusListFragment fragment;
	final boolean showProgress;
	final boolean isRefresh;
	
	FocusListLoadCallback(FocusListFragment fragment, boolean showProgress, boolean isRefresh) {
		this.fragment = fragment;
		this.showProgress = showProgress;
		this.isRefresh = isRefresh;
	}
	
    public void onListLoaded(BaseListRsp<UserBean> result) {
    	// These steps run before the response is checked, so they happen on every outcome.
    	fragment.loading = false;
    	if (showProgress) {
    		fragment.showLoading(false);
    	}
    	fragment.fansListView.onRefreshComplete();
        if(result.isSuccess()) {
        	if (isRefresh) {
        		// Clearing only after a successful response keeps the old rows when a refresh
        		// fails.
        		fragment.userList.clear();
        	}
            if (result.getList() != null && result.getList().size() > 0) {
            	fragment.userList.addAll(result.getList());
            } else {
            	//还是没数据，就显示推荐
            	if (isRefresh) {
            		// An empty refresh hides the list and loads recommendations in its place; an
            		// empty later page only sets hasMore to false.
            		fragment.fansListView.setVisibility(View.GONE);
            		fragment.recommendLayout.setVisibility(View.VISIBLE);
            		fragment.loadRecommend();
            	} else {
            		if (showProgress) {
            			fragment.showToast(R.string.network_no_more_data);
            		}
            		fragment.hasMore = false;
            	}
            }
            fragment.focusAdapter.notifyDataSetChanged();
        }
    }
    
    public void onListFailed(BaseListRsp<UserBean> result, Throwable throwable) {
    	fragment.loading = false;
    	if (showProgress) {
    		fragment.showLoading(false);
    	}
    	fragment.fansListView.onRefreshComplete();
    	if (isRefresh) {
    		// Only a failed refresh shows the empty view with a retry; a failed later page keeps
    		// the rows already shown.
    		fragment.constructEmptyView((AbsListView) fragment.fansListView.getRefreshableView(), null, new FocusListRetryClickListener(this));
    	}
    }

	@SuppressWarnings("unchecked")
	@Override
	public void onFailed(Object result, Throwable throwable) {
		this.onListFailed((BaseListRsp<UserBean>)result, throwable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		this.onListLoaded((BaseListRsp<UserBean>) result);
	}
}
