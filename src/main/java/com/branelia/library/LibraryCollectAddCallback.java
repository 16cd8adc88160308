/*
 * Handles the add-to-collection request for the detail screen. On success it switches the collect
 * icon to the collected image, sets isLoaded, posts true to BooleanObserver25 observers and
 * redraws the list. On failure it only hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver25;
import com.branelia.event.NotifyManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;

class LibraryCollectAddCallback extends QmCallback {

	final MooreLibraryDetailActivity activity;

	LibraryCollectAddCallback(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	public void onCollected(BaseRsp rsp) {
		activity.showLoading(false);
		if (rsp.isSuccess()) {
			activity.collectButton.setImageResource(R.drawable.collect_yes);
			activity.isLoaded = true;
			NotifyManager.notifyObservers(BooleanObserver25.class, true);
			// The list header builds its collect icon from isLoaded, so the redraw keeps it in
			// step with the toolbar button.
			activity.adapter.notifyDataSetChanged();
		}
	}

	public void onCollectFailed(BaseRsp rsp, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		onCollectFailed((BaseRsp) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		onCollected((BaseRsp) o);
	}

}
