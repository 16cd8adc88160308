/*
 * Applies a page of collected stories to the activity. Both outcomes hide loading and end the
 * pull-to-refresh; on a successful reply, clearList decides whether the list is replaced or
 * appended to.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.network.response.CollectStoryResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class StoryListCallback extends HttpCallback<CollectStoryResponse> {

	final CollectStoryActivity activity;
	final boolean clearList;
	
	StoryListCallback(CollectStoryActivity activity, boolean clearList) {
		this.activity = activity;
		this.clearList = clearList;
	}
	
	@Override
	public void onSuccess(CollectStoryResponse response) {
		activity.showLoading(false);
		activity.gridView.onRefreshComplete();
		// A reply that is not successful leaves the list and the adapter untouched.
		if (response.isSuccess()) {
			if (clearList) {
				activity.stories.clear();
			}
			if (response.scenelist != null && response.scenelist.size() > 0) {
				activity.stories.addAll(response.scenelist);
			} else {
				// An empty first page shows the no-collection empty view, while an empty later
				// page only shows a no-more-data toast.
				if (clearList) {
					activity.constructEmptyView((AdapterView) activity.gridView.getRefreshableView(), "没有收藏", null);
				} else {
					activity.showToast(R.string.network_no_more_data);
				}
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailed(CollectStoryResponse response, Throwable throwable) {
		activity.showLoading(false);
		activity.gridView.onRefreshComplete();
	}
}
