/*
 * Runs after the buy page returns. A nonzero VIP level broadcasts a true boolean event and reloads
 * the story list; otherwise it falls back to the unlock popup for the same story.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyResultCallback implements BaseFragmentActivity.OnResult {

	final BuyClickListener3 outer;
	
	BuyResultCallback(BuyClickListener3 outer) {
		this.outer = outer;
	}
	
	@Override
	public void onResult() {
		if (AppParams.getInstance().getAccount().getViplevel() != 0) {
			NotifyManager.notifyObservers(BooleanObserver4.class, true);
			outer.outer.activity.loadStories(true);
		} else {
			// Reaches the story through two outer links, so the stored position must still index
			// the activity's current stories list; the popup's confirm goes to
			// UnlockResultCallback2.
			UnlockPopupwindow.showPopupwindow(outer.outer.activity, (int) outer.outer.activity.stories
					.get(outer.position).sceneId,
					outer.outer.activity.stories.get(outer.position).money,
					new UnlockResultCallback2(this));
		}
	}

}
