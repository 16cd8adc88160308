package com.branelia.library;

import com.belbebex.guaeng.R;

/**
 * One tick of the 60 s countdown on the "get code" button; it reposts itself each second and
 * enables the button again at zero. It stops while a request is being sent.
 */
class RegisterCountdownTask implements Runnable {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isSending) {
            int second = 60 - (int) ((System.currentTimeMillis() - activity.lastSendTime) / 1000);
            if (second > 0) {
                activity.sendVercodeText.setText(activity.getString(R.string.reget_vercode) + second);
                activity.getHandler().postDelayed(activity.countdownTask, 1000);
            } else {
                activity.sendVercodeText.setText(activity.getString(R.string.reget_vercode));
                activity.sendVercodeText.setEnabled(true);
                activity.sendVercodeText.setTextColor(activity.getResources().getColor(R.color.get_vercode_text_color1));
            }
        }
    }
}
