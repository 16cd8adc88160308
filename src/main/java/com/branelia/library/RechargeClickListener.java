/*
 * When a recharge item is tapped, records an analytics event carrying the good's price as text and
 * then opens the pay-way dialog with true as the second argument, where
 * RechargeNoRefreshClickListener passes false.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;
import com.branelia.network.model.HDGoodModel;

import java.util.HashMap;
import java.util.Map;

class RechargeClickListener implements View.OnClickListener {
	final GoodListActivity activity;
	final HDGoodModel model;
	
	RechargeClickListener(GoodListActivity activity, HDGoodModel model) {
		this.activity = activity;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("je", String.valueOf(model.price));
		Analytics.getInstance().onEvent("cz_ac3", params);
		activity.showPayWayDialog(model, true);
	}
}
