/*
 * Handles the result of submitting an invite code. Loading is hidden whatever the outcome.
 */
package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.branelia.network.response.InviteResponse;
import com.cyrerex.lib.http.HttpCallback;

class GuideInviteCallback extends HttpCallback {
	final GuideActivity activity;

	GuideInviteCallback(GuideActivity activity) {
		this.activity = activity;
	}

	public void handleInviteSuccess(InviteResponse response) {
		activity.showLoading(false);
		// On success, an analytics event is logged and a fixed message replaces the hint on page
		// index 2. That page's input and checkbox are disabled, so the code cannot be sent again.
		if (response.isSuccess()) {
			Analytics.getInstance().logEvent("gr_ac9");
			activity.hintTexts.get(2).setText("恭喜您获得1600呱币");
			activity.editTexts.get(2).setEnabled(false);
			activity.checkBoxes.get(2).setEnabled(false);
		}
	}

	public void handleInviteFailure(InviteResponse response, Throwable error) {
		activity.showLoading(false);
	}

	@Override
	public void onSuccess(Object resObj) {
		handleInviteSuccess((InviteResponse) resObj);
	}

	@Override
	public void onFailed(Object resObj, Throwable error) {
		handleInviteFailure((InviteResponse) resObj, error);
	}
}
