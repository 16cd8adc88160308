/*
 * Runs the step that follows a buy page result. Which step runs depends on the constructor: buying
 * a tool for a clicked item, or purchasing the jigsaw for the tree game.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyPageResultListener implements BaseFragmentActivity.OnResult {
	final ShowBuyPageListener listener;
	final BuyItemClickListener source;
	BuyPageResultListener(ShowBuyPageListener l) {
		listener = l;
		source = null;
	}

	BuyPageResultListener(BuyItemClickListener source) {
		listener = null;
		this.source = source;
	}

	@Override
	public void onResult() {
		// Only one of the two fields is set, and source is checked first.
		if (source != null) {
			source.activity.buyTool(source.itemIndex, source.price, source.onPurchased);
			return;
		}
		listener.callback.activity.purchaseJigsaw();
	}
	
}
