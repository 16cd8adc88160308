/*
 * When the ExpressAddressFragment is destroyed, reopens the pay-way choice on the AdvertH5Activity
 * with the stored good model and flag. This happens only if the fragment's loadingAddress is still
 * true at that moment.
 */
package com.branelia.activity;

import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.model.HDGoodModel;
import com.cyrerex.lib.ui.BaseFragment;

class OnFragmentDestroyListener implements BaseFragment.onDestroyListener {

	final AdvertH5Activity activity;
	final ExpressAddressFragment fragment;
	final HDGoodModel model;
	final boolean flag;
	OnFragmentDestroyListener(AdvertH5Activity acti, ExpressAddressFragment addressFragment, HDGoodModel good, boolean bool) {
		activity = acti;
		fragment = addressFragment;
		model = good;
		flag = bool;
	}
	@Override
	public void onDestroy() {
		if(fragment.loadingAddress){
			activity.showPayWay(model, flag);
		}
	}
	
}
