/*
 * Manage button for the collected stories grid, using isSelectAll as the manage-mode flag. The
 * first press enters selection mode. A press while in that mode deletes the selected stories, or
 * leaves the mode if none are selected.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDStoryModel;
import com.belbebex.guaeng.R;

class ManageToggleClickListener implements View.OnClickListener {

	private final CollectStoryActivity activity;
	
	ManageToggleClickListener(CollectStoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int count = 0;
		if (activity.isSelectAll) {
			// Builds a comma-separated id list with a trailing comma; for example, selected ids 12
			// and 40 give "12,40,".
			String ids = "";
			for (HDStoryModel model : activity.stories) {
				if (model.isSelect) {
					count ++;
					// 拼接选中的id
					ids += (model.sceneId + ",");
				}
			}
			// With nothing selected the mode is simply exited; the delete path keeps the mode on
			// until DeleteStoryCallback resets it on success.
			if (count == 0) {
				activity.manageButton.setImageResource(R.drawable.collect_story_manager);
				activity.selectAllButton.setVisibility(View.GONE);
				activity.isSelectAll = false;
				
			} else {
				// 删除选中的故事
				activity.removeStory(ids);
				
			}
			activity.adapter.notifyDataSetChanged();
			
		} else {
			
			// 显示全选按钮  变换管理按钮的样式
			activity.manageButton.setImageResource(R.drawable.collect_story_del);
			activity.selectAllButton.setVisibility(View.VISIBLE);
			activity.isSelectAll = true;
			activity.adapter.notifyDataSetChanged();
		}		
	}


}
