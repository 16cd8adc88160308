/*
 * After a VIP check, sends true to VipStateObserver observers when the account's VIP level is
 * nonzero, then sets the visibility of the expiry notice from the stored user model.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.event.NotifyManager;
import com.branelia.event.VipStateObserver;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;

class VipCheckResultListener implements BaseFragmentActivity.OnResult {
    final NewMainActivity activity;

    VipCheckResultListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void onResult() {
        int i = 0;
        if (AppParams.getInstance().getAccount().getViplevel() != 0) {
            NotifyManager.notifyObservers(VipStateObserver.class, Boolean.valueOf(true));
            if (this.activity.hdUserModel == null) {
                GyLog.d("NewMainActivity", "curUser == null, check the HDUserinfo in setUserInfo!");
            } else {
                // With i fixed at 0, the notice is VISIBLE when isVipExpiring is true and GONE (8)
                // otherwise. A missing user model only logs a message.
                this.activity.vipNoticeTxt.setVisibility(!this.activity.isVipExpiring(this.activity.hdUserModel) ? 8 : i);
            }
        }
    }
}
