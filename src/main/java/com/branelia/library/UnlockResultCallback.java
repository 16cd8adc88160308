/*
 * When the result arrives, checks the account's VIP level. A nonzero level notifies VIP unlock
 * observers and reloads the books. Otherwise it shows the unlock popup for the book at
 * holder.position, with that book's scene ID and price.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.NotifyManager;
import com.branelia.observer.VipUnlockObserver;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class UnlockResultCallback implements BaseFragmentActivity.OnResult {

	final BuyButtonClickListener holder;
	
	UnlockResultCallback(BuyButtonClickListener owner) {
		holder = owner;
	}
	
	@Override
	public void onResult() {

		if (AppParams.getInstance().getAccount().getViplevel() != 0) {
			NotifyManager.notifyObservers(VipUnlockObserver.class, true);
			holder.itemListener.activity.loadBooks();
		} else {
			// sceneId is cast to int for the popup call.
			UnlockPopupwindow.showPopupwindow(
					holder.itemListener.activity, (int) (holder.itemListener.activity.bookList
							.get(holder.position).sceneId),
					holder.itemListener.activity.bookList.get(holder.position).money, new StoryUnlockCallback(this));
		}
	
	}
}
