/*
 * Handles the remove-from-collection request for the detail screen. On success it switches the
 * collect icon back, clears isLoaded, posts true to BooleanObserver25 observers and redraws the
 * list. On failure it only hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver25;
import com.branelia.event.NotifyManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;

class LibraryCollectRemoveCallback extends QmCallback {

	final MooreLibraryDetailActivity activity;

	LibraryCollectRemoveCallback(MooreLibraryDetailActivity activity) {
		this.activity = activity;
	}

	public void onUncollected(BaseRsp rsp) {
		activity.showLoading(false);
		if (rsp.isSuccess()) {
			activity.collectButton.setImageResource(R.drawable.collect_no);
			activity.isLoaded = false;
			NotifyManager.notifyObservers(BooleanObserver25.class, true);
			// The header row reads isLoaded when it is drawn, so without this redraw its icon
			// would still show the sheet as collected.
			activity.adapter.notifyDataSetChanged();
		}

	}

	public void onUncollectFailed(BaseRsp rsp, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		onUncollectFailed((BaseRsp) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		onUncollected((BaseRsp) o);
	}

}
