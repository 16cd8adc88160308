/*
 * Receives a share result code as an IntegerObserver3 event. Code 0 toasts success, marks the
 * advert model as shared, rebuilds the views and tracks an analytics event; any other code only
 * toasts failure.
 */
package com.branelia.activity;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

class AdvertShareListener implements IntegerObserver3 {

	final AdvertH5Activity activity;
	AdvertShareListener(AdvertH5Activity acty) {
		activity = acty;
	}
	
	public void onShareResult(Integer errorCode) {
		if (errorCode == 0) {
			activity.showToast("分享成功");
			activity.advertModel.shared = true;
			activity.setupViews();
			Analytics.getInstance().trackEvent("fx_ac9");
		} else {
			activity.showToast("分享失败");
		}
	}

	@Override
	public void notify(Integer event) {
		onShareResult(event);
	}	
}
