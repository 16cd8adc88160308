/*
 * When a goods category is tapped, logs an analytics event and opens the VIP privilege dialog with
 * slots[1] and slots[2], so slots needs at least three entries.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

/**
 * 商品分类点击打开VIP特权说明对话框
 * 
 */
class GoodSlotClickListener implements View.OnClickListener {
	final GoodListActivity activity;
	final int[] slots;
	
	GoodSlotClickListener(GoodListActivity activity, int[] slots) {
		this.activity = activity;
		this.slots = slots;
	}
	
	@Override
	public void onClick(View v) {
		Analytics.getInstance().onEvent("gr_ac6");
		activity.showVipPrivilegeDialog(slots[1], slots[2]);
	}
}
