/*
 * Button in the buy-VIP dialog that opens the buy page; the buy page result then purchases the
 * jigsaw through BuyPageResultListener.
 */
package com.branelia.library;

import android.view.View;

class ShowBuyPageListener implements View.OnClickListener {
	final TreeGameCallback callback;
	ShowBuyPageListener(TreeGameCallback cb) {
		callback = cb;
	}

	@Override
	public void onClick(View v) {
		callback.activity.showBuyPage(new BuyPageResultListener(this));
	}
}
