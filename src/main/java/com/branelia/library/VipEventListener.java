/*
 * Watches response events for the goods list and shows the give-VIP popup centred over the
 * activity's root view when the response code is 505; any other code is ignored.
 */
package com.branelia.library;

import android.view.Gravity;

import com.branelia.event.ResponseData;
import com.branelia.event.ResponseObserver;
import com.branelia.widget.GiveVipPopupwindow;

/**
 * 会员列表事件处理
 * 
 */
class VipEventListener implements ResponseObserver {
	final GoodListActivity activity;
	
	VipEventListener(GoodListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void notify(ResponseData data) {
		if (data.code == 505) {
			GiveVipPopupwindow giveVipPopupwindow = new GiveVipPopupwindow(activity);
			giveVipPopupwindow.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
		}
	}

}
