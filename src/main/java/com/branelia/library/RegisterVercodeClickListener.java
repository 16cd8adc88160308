/*
 * Acts as both the click listener and the network callback for the "Get code" button. A tap with a
 * non-empty phone shows the loading state and enqueues the send request with this object as its
 * callback. A successful reply records the send time, clears isSending, disables and greys the
 * button, and posts the activity's countdown task with no delay. A failed request only hides the
 * loading state, so the button stays enabled for another try.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;

/**
 * "Get code": sends a verification code to the typed phone, then counts 60 s down on the button.
 */
class RegisterVercodeClickListener extends QmCallback<BaseRsp> implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterVercodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.getPhone();
        // An empty phone returns before showLoading, so no loading state is left showing and no
        // request goes out.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        activity.showLoading(true);
        RetrofitClient.getUserApis().sendVercode(phone).enqueue(this);
    }

    @Override
    public void onSuccess(BaseRsp response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.lastSendTime = System.currentTimeMillis();
            activity.isSending = false;
            activity.sendVercodeText.setEnabled(false);
            activity.sendVercodeText.setTextColor(activity.getResources().getColor(R.color.gray));
            activity.getHandler().postDelayed(activity.countdownTask, 0);
        }
    }

    @Override
    public void onFailed(BaseRsp response, Throwable e) {
        activity.showLoading(false);
    }
}
