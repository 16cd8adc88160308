/*
 * Applies a page of works to the child space activity. Both outcomes clear isLoading, hide the
 * progress only if showProgress was set, and end the pull-to-refresh. On a successful reply,
 * clearList replaces the list with the returned items; otherwise the items are appended, or
 * hasMore is set to false when the page is empty.
 */
package com.branelia.library;

import com.branelia.network.model.WorksModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.belbebex.guaeng.R;

class WorksListCallback extends QmCallback<BaseListRsp<WorksModel>> {

	final ChildrenSpaceActivity activity;
	final boolean showProgress, clearList;
	
	WorksListCallback(ChildrenSpaceActivity activity, boolean showProgress, boolean clearList) {
		this.activity = activity;
		this.showProgress = showProgress;
		this.clearList = clearList;
	}

	@Override
	public void onSuccess(BaseListRsp<WorksModel> rsp) {
		activity.isLoading = false;
		if (showProgress)activity.showLoading(false);
		// 通知刷新
		activity.parentModeListView.onRefreshComplete();
		if (rsp.isSuccess()) {
			// hasMore is set to true on every successful reply, and only an empty appended page
			// turns it off; a cleared reload never does.
			activity.hasMore = true;
			if (clearList) {
				activity.works.clear();
				if (rsp.getList() != null) activity.works.addAll(rsp.getList());
				activity.adapter.notifyDataSetChanged();
			} else {
				// The no-more toast is shown only when showProgress is set, so silent loads end
				// without it.
				if (rsp.getList() == null || rsp.getList().size() == 0) {
					if (showProgress)activity.showToast(activity.getString(R.string.nomore));
					activity.hasMore = false;
				} else {
					activity.works.addAll(rsp.getList());
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onFailed(BaseListRsp<WorksModel> rsp, Throwable throwable) {
		activity.isLoading = false;
		if (showProgress)activity.showLoading(false);
		activity.parentModeListView.onRefreshComplete();
	}

}
