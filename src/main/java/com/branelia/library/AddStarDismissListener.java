/*
 * When the star dialog closes, notifies AddStarObserver listeners that stars were added, then
 * finishes the activity held by the callback.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.observer.AddStarObserver;
import com.branelia.event.NotifyManager;

class AddStarDismissListener implements DialogInterface.OnDismissListener {

	final AddStarCallback callback;
	
	AddStarDismissListener(AddStarCallback cb) {
		callback = cb;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
	    NotifyManager.notifyObservers(AddStarObserver.class, true);
	    callback.activity.finish();
	}
}
