package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

import com.branelia.network2.bean.UserBean;

/**
 * Convert button of GuabiConvertVIPActivity: sends the coins typed in, if the user holds that many.
 */
class CommitClickListener implements View.OnClickListener {
    final GuabiConvertVIPActivity activity;
    final UserBean user;

    CommitClickListener(GuabiConvertVIPActivity activity, UserBean user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        String text = activity.mEditGuabiNum.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            activity.showToast("请输入兑换呱币数量");
            return;
        }
        int money = Integer.parseInt(text);
        // Zero and more coins than the user holds are refused; no request is sent.
        if (money == 0) {
            activity.showToast("兑换呱币不能为0");
        } else if (user == null || money > user.getMoney()) {
            activity.showToast("没有足够的呱币");
        } else {
            activity.convertGuabi(text);
        }
    }
}
