/*
 * Handles the server reply to deleting collected stories. Both outcomes hide the loading
 * indicator; a successful reply leaves manage mode and reloads the list, while any other outcome
 * shows a delete-failed toast.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class DeleteStoryCallback extends HttpCallback<GyBaseResponse> {

	final CollectStoryActivity activity;
	
	DeleteStoryCallback(CollectStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(GyBaseResponse response) {
		activity.showLoading(false);
		// Resets manage mode the same way ManageToggleClickListener does when nothing is selected:
		// it restores the manage icon, hides the select-all button and clears isSelectAll.
		if(response.isSuccess()) {
			//将ManageButton toggle
			activity.manageButton.setImageResource(R.drawable.collect_story_manager);
			activity.selectAllButton.setVisibility(View.GONE);
			activity.isSelectAll = false;
			activity.adapter.notifyDataSetChanged();
			activity.loadStories(true);
		} else {
			activity.showToast("删除失败");
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable throwable) {
		activity.showLoading(false);
		activity.showToast("删除失败");
	}

}
