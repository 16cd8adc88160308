/*
 * Checks the typed exchange amount and, when it is usable, starts the exchange and clears the
 * input.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class ConvertGuaBiSubmitListener implements View.OnClickListener {
    final ConvertGuaBiActivity activity;

    ConvertGuaBiSubmitListener(ConvertGuaBiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.convertInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            int byMoney;
            try {
                // Text that is not an integer, or is too large for an int, throws here and gets
                // the same prompt as empty input.
                byMoney = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                activity.showToast("请输入兑换耐力值");
                return;
            }
            // Only zero and amounts above guabiCount are refused. With guabiCount 30, for example,
            // an input of 40 is refused and 25 is sent.
            if (byMoney == 0) {
                activity.showToast("兑换耐力值不能为0");
            } else if (byMoney > activity.guabiCount) {
                activity.showToast("没有足够的耐力值");
            } else {
                activity.convertGuabi(byMoney);
                activity.convertInput.setText("");
            }
        } else {
            activity.showToast("请输入兑换耐力值");
        }
    }
}
