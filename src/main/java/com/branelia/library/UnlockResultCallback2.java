/*
 * Confirm handler for the unlock popup shown after the buy page; it buys the story at the position
 * kept by BuyClickListener3.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class UnlockResultCallback2 implements UnlockPopupwindow.UnlockCallBack {

	final BuyResultCallback outer;
	
	UnlockResultCallback2(BuyResultCallback outer) {
		this.outer = outer;
	}

	@Override
	public void unlock() {
		// 购买当前故事
		outer.outer.outer.activity.purchaseStory(outer.outer.outer.activity.stories
				.get(outer.outer.position));
	}

}
