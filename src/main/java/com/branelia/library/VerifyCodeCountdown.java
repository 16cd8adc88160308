/*
 * Per-second countdown for the verification code view. Each run shows the seconds left of a 60
 * second wait since lastActionTime and reposts itself. When the time is up, it re-enables the
 * view.
 */
package com.branelia.library;

import android.widget.TextView;

import com.belbebex.guaeng.R;

/**
 * @Description: 验证码更新每一秒更新 UI
 */

class VerifyCodeCountdown implements Runnable {

    final GuideToLoginActivity activity;

    private TextView countdownView;

    public VerifyCodeCountdown(GuideToLoginActivity activity, TextView countdownView) {
        this.activity = activity;
        this.countdownView = countdownView;
    }

    @Override
    public void run() {
        // While isPendingAction is true, the run ends without reposting, which stops the
        // countdown.
        if (!activity.isPendingAction) {
            // Elapsed seconds, truncated; for example, 2.5 s elapsed gives 2, so the view shows
            // 58.
            int timer = (int) ((System.currentTimeMillis() - activity.lastActionTime) / 1000);
            timer = 60 - timer;
            if (timer > 0) {
                countdownView.setText(activity.getString(R.string.reget_vercode) + String.valueOf(timer));
                activity.getHandler().postDelayed(this, 1000);
            } else {
                // When the time is up the suffix is dropped and no repost is made, which ends the
                // loop.
                countdownView.setText(activity.getString(R.string.reget_vercode));
                countdownView.setEnabled(true);
            }
        }
    }
}
