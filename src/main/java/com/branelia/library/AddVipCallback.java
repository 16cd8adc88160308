package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.bean.UserBean;
import com.branelia.network2.response.GuabiConvertVIPRsp;

/**
 * Reply to a coins-for-VIP conversion: on success the stored account takes the server's coins and
 * VIP end date, and the screen shows them.
 */
class AddVipCallback extends QmCallback<GuabiConvertVIPRsp> {
    final GuabiConvertVIPActivity activity;

    AddVipCallback(GuabiConvertVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GuabiConvertVIPRsp rsp) {
        activity.showLoading(false);
        UserBean account = AppParams.getInstance().getAccount();
        if (rsp.isSuccess() && rsp.getData() != null && account != null) {
            // The account object is updated in place: the convert button's listener holds it.
            account.setMoney(rsp.getData().getMoney());
            account.setViplevel(rsp.getData().getViplevel());
            account.setPayendtime(rsp.getData().getPayendtime());
            AppParams.getInstance().saveAppParams2();
            activity.mEditGuabiNum.setText("");
            activity.refreshGuabiInfo();
            activity.showToast("成功兑换" + rsp.getVipdays() + "天VIP");
            NotifyManager.notifyObservers(BooleanObserver10.class, true);
        }
    }

    @Override
    public void onFailed(GuabiConvertVIPRsp rsp, Throwable e) {
        activity.showLoading(false);
    }
}
