/*
 * Opens the parent activity's buy page when the buy button of the VIP prompt shown by
 * ListenClickListener is clicked.
 */
package com.branelia.fragment;

import android.view.View;

class BuyVipClickListener implements View.OnClickListener {
	final ListenClickListener owner;

	BuyVipClickListener(ListenClickListener paramListenClickListener) {
		this.owner = paramListenClickListener;
	}

	public void onClick(View paramView) {
		this.owner.fragment.getParentActivity().showBuyPage(null);
	}
}
