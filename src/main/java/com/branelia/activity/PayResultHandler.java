/*
 * Handles a payment result from DialogPayWay. It reloads user info at once and posts a
 * PayResultRunnable that hides the mark view and reports success 300 ms later.
 */
package com.branelia.activity;

import com.branelia.network.model.HDGoodModel;
import com.branelia.user.UserInfoLoader;
import com.branelia.widget.DialogPayWay;

class PayResultHandler implements DialogPayWay.PayResultListener {

	final AdvertH5Activity activity;
	PayResultHandler(AdvertH5Activity acti) {
		activity = acti;
	}
	@Override
	public void onPayResult(HDGoodModel model, boolean success) {
		activity.getHandler().postDelayed(new PayResultRunnable(this, success, model), 300);
		UserInfoLoader.loadUserInfo();
	}

}
