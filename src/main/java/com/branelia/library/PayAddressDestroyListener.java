/*
 * When an express-address fragment is destroyed, resumes the purchase of the stored good on the
 * goods-list activity, but only if the fragment's loadingAddress flag is set.
 */
package com.branelia.library;

import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.model.HDGoodModel;
import com.cyrerex.lib.ui.BaseFragment.onDestroyListener;

class PayAddressDestroyListener implements onDestroyListener {
  final GoodListActivity activity;
  final ExpressAddressFragment fragment;
  final HDGoodModel model;
  final boolean showLoading;
  
  PayAddressDestroyListener(GoodListActivity activity, ExpressAddressFragment fragment, HDGoodModel model, boolean showLoading) {
    this.activity = activity;
    this.fragment = fragment;
    this.model = model;
    this.showLoading = showLoading;
  }

	@Override
	public void onDestroy() {
		if (fragment.loadingAddress) {
			// The showLoading flag given at construction is passed on unchanged.
			activity.handlePurchase(model, showLoading);
		}
	}
}
