/*
 * Handles the result of the asynchronous bindWx request that ThirdPartActivity.doLogin starts,
 * casting the raw response to UserRsp. Both paths hide the loading indicator, post a
 * BindWeChatSuccessEvent when loginType is 3, and close the activity.
 */
package com.branelia.thirdpart;

import android.app.Activity;
import android.content.Intent;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;
import com.cyrerex.lib.utils.GyLog;

import org.greenrobot.eventbus.EventBus;

import com.branelia.event.BindWeChatSuccessEvent;

class BindWxCallback extends QmCallback {

    final ThirdPartActivity activity;

    /**
     * The account is stored and returned as a RESULT_OK extra only when the server reports
     * success; a response that is not a success sets no result here before the activity finishes.
     */
    public void onBindSuccess(UserRsp rsp) {
        GyLog.d("ThirdPartActivity", "bindwx -------------------------- onSuccess");

        activity.showLoading(false);
        if (rsp.isSuccess()) {
            AppParams.getInstance().setAccount(rsp.getData());
            Intent data = new Intent();
            data.putExtra("extra0", rsp.getData());
            activity.setResult(Activity.RESULT_OK, data);
        }
        // Only Weixin logins (3) post a BindWeChatSuccessEvent, and the event carries the server's
        // success flag.
        if (loginType == 3) {
            EventBus.getDefault().post(new BindWeChatSuccessEvent(rsp.isSuccess()));
        }
        activity.finish();
    }

    /**
     * finishWithUser(null) sets RESULT_CANCELED and finishes before the event is posted, so the
     * event goes out while the activity is already finishing.
     */
    public void onBindFailed(UserRsp rsp, Throwable e) {
        activity.showLoading(false);
        activity.finishWithUser(null);
        if (loginType == 3) {
            EventBus.getDefault().post(new BindWeChatSuccessEvent(false));
        }
        GyLog.d("ThirdPartActivity", "bindwx_v3 -------------------------- onFailed");
        activity.finish();
    }

    @Override
    public void onSuccess(Object rsp) {
        onBindSuccess((UserRsp) rsp);
    }

    @Override
    public void onFailed(Object rsp, Throwable e) {
        onBindFailed((UserRsp) rsp, e);
    }


    BindWxCallback(ThirdPartActivity activity, int loginType) {
        this.activity=activity;
        this.loginType=loginType;
    }
    int loginType;
}
