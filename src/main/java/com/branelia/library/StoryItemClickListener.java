/*
 * Item click handler for the collected stories grid. In manage mode a tap toggles that story's
 * selection and keeps the select-all icon and the activity's isLoading flag in step with whether
 * every story is selected. Outside manage mode it remembers the tapped cell's view holder and
 * routes by price: paid stories go to the unlock popup or a buy-VIP dialog depending on the
 * balance, a price of -1 opens a share popup, and the rest play directly.
 */
package com.branelia.library;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppParams;
import com.branelia.network.model.HDStoryModel;
import com.branelia.util.DialogFactory;
import com.branelia.widget.UnlockPopupwindow;
import com.branelia.widget.WXSharePopupwindow;
import com.belbebex.guaeng.R;

class StoryItemClickListener implements AdapterView.OnItemClickListener {

	final CollectStoryActivity activity;
	
	StoryItemClickListener(CollectStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, final int position,
			long id) {
		// 点击故事变换图片样式  判断有无选中 选中存储在数据集中
		if (activity.isSelectAll) {
			if (activity.stories.get(position).isSelect) {
				activity.stories.get(position).isSelect = false;
			} else {
				activity.stories.get(position).isSelect = true;
			}
			int count = 0;
			for(HDStoryModel model : activity.stories) {
				if (model.isSelect)count++;
			}
			// For example, with 3 stories all selected the filled icon shows; deselecting one
			// gives 2 of 3 and the plain icon.
			if (count == activity.stories.size()) {
				activity.isLoading = true;
				activity.selectAllButton.setImageResource(R.drawable.all_select_select);
			} else {
				activity.isLoading = false;
				activity.selectAllButton.setImageResource(R.drawable.all_select);
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			// Stored so that UnlockStoryCallback can fade this cell's lock views after a
			// successful unlock.
			activity.selectListener = (CollectStoryViewHolder) view.getTag();
			// 收费故事
			if (activity.stories.get(position).money > 0) {
				// 余额足够
				if (AppParams.getInstance().getAccount().getMoney() >= activity.stories.get(position).money) {
					// 解锁操作
					UnlockPopupwindow.showPopupwindow(activity, (int)activity.stories.get(position).sceneId, activity.stories.get(position).money, new UnlockCallbackImpl(this, position));
				} else {
					// Reached when the account balance is below the price; a balance equal to the
					// price counts as enough. The buy button carries the position so the unlock
					// can be retried for this story after buying.
					DialogFactory.showBuyVipDialog(activity, (int)activity.stories.get(position).sceneId, new BuyClickListener3(this, position));
				}
			} else if (activity.stories.get(position).money == -1) {
				// A price of -1 selects the share popup; the story is kept in selectedStory, which
				// StoryCollectCallback later reads for analytics and then clears.
				activity.selectedStory = activity.stories.get(position);
				new WXSharePopupwindow(activity, 0, activity.selectedStory).showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
			} else {
				// A price of 0, or any negative value other than -1, ends up here and launches
				// playback directly.
				WatchTvActivity.launchWithType(activity, activity.stories.get(position).title, activity.stories.get(position).sceneId, activity.stories.get(position).version);
			}
		}
	}

}
