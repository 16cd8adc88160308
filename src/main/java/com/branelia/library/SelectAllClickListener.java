/*
 * Select-all button that acts only in manage mode. It flips the activity's isLoading field, used
 * here as the all-selected flag, swaps the button icon and sets every story's isSelect to match.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDStoryModel;
import com.belbebex.guaeng.R;

class SelectAllClickListener implements View.OnClickListener {
	
	private final CollectStoryActivity activity;
	
	SelectAllClickListener(CollectStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.isSelectAll) {
			// 点击全选按钮
			if (activity.isLoading) {
				activity.isLoading = false;
				activity.selectAllButton.setImageResource(R.drawable.all_select);
			} else {
				activity.isLoading = true;
				activity.selectAllButton.setImageResource(R.drawable.all_select_select);
			}
			for (HDStoryModel model : activity.stories) {
				model.isSelect = activity.isLoading ? true : false;
			}
			activity.adapter.notifyDataSetChanged();
		}
	}


}
