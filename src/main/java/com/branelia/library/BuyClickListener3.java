/*
 * Click handler for one story position that opens the buy page and passes the result to a
 * BuyResultCallback holding that position.
 */
package com.branelia.library;

import android.view.View;

class BuyClickListener3 implements View.OnClickListener {

	final StoryItemClickListener outer;
	final int position;
	
	BuyClickListener3(StoryItemClickListener outer, int position) {
		this.outer = outer;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		outer.activity.showBuyPage(new BuyResultCallback(this));
	}

}
