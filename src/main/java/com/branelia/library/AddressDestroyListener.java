/*
 * Reopens the pay-way dialog for the stored good on the TV-user goods list when an express-address
 * fragment is destroyed, but only if that fragment's loadingAddress flag is set at that moment.
 */
package com.branelia.library;

import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.model.HDGoodModel;
import com.cyrerex.lib.ui.BaseFragment.onDestroyListener;

class AddressDestroyListener implements onDestroyListener {
  final GoodList4TVUserActivity activity;
  final ExpressAddressFragment fragment;
  final HDGoodModel model;
  final boolean showLoading;
  
  AddressDestroyListener(GoodList4TVUserActivity activity, ExpressAddressFragment fragment, HDGoodModel model, boolean showLoading) {
    this.activity = activity;
    this.fragment = fragment;
    this.model = model;
    this.showLoading = showLoading;
  }

	@Override
	public void onDestroy() {
		if (fragment.loadingAddress) {
		      // The showLoading value captured at construction is passed on unchanged.
		      activity.showPayWayDialog(model, showLoading);
		    }
	}
}
