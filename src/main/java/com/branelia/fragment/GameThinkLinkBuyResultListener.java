/*
 * Result listener for the buy page: when the page reports back, the card purchase is sent again
 * through buyCards.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class GameThinkLinkBuyResultListener implements BaseFragmentActivity.OnResult {
	final GameThinkLinkBuyCallback owner;
	
	GameThinkLinkBuyResultListener(final GameThinkLinkBuyCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult() {
		//重新买卡
		owner.fragment.buyCards();
	}
}
