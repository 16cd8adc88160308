package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyPageResultListener implements BaseFragmentActivity.OnResult {
	final ShowBuyPageListener listener;
	BuyPageResultListener(ShowBuyPageListener l) {
		listener = l;
	}

	@Override
	public void onResult() {
		// Back from the buy page, retry the jigsaw purchase.
		listener.callback.activity.purchaseJigsaw();
	}
	
}
