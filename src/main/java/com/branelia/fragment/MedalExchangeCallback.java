/*
 * Network callback for a medal unlock request started from the medal list fragment. On success it
 * deducts the lock price from the stored account balance, marks every medal as owned and redraws
 * the carousel. It also hides the unlock button and notifies BooleanObserver10 observers with
 * true. A 403 response instead shows the buy-VIP dialog.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.MedalModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.branelia.util.DialogFactory;

class MedalExchangeCallback extends QmCallback<BaseRsp> {
    final MedalListFragment fragment;

    MedalExchangeCallback(MedalListFragment fragment){
        super();
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(BaseRsp rsp) {
        // Loading is hidden first on every outcome, including failure.
        fragment.showLoading(false);
        if (rsp.isSuccess()) {
            //解锁成功
            AppParams.getInstance().getAccount().setMoney(AppParams.getInstance().getAccount().getMoney() - fragment.medalListModel.lockMoney);
            // Every medal in the list is unlocked at once, not just the selected one.
            for (MedalModel medalModel : fragment.medalListModel.medalModels) {
                medalModel.isHave = 1;
            }
            fragment.carousel.setData(fragment.medalListModel.medalModels);
            fragment.unlockButton.setVisibility(View.GONE);
            NotifyManager.notifyObservers(BooleanObserver10.class, true);
        } else if (rsp.getCode() == 403) {
            //需要购买
            DialogFactory.showBuyVipDialog(fragment.getActivity(), -1, new BuyPageClickListener(this));
        }
    }

    @Override
    public void onFailed(BaseRsp rsp, Throwable error) {
        fragment.showLoading(false);
    }
}
