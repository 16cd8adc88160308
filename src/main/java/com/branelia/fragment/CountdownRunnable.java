/*
 * Drives the once-per-second countdown on RegisterFragment's get-code button. It reads the
 * fragment's lastClickTime, requesting flag and delayTask, and SendCodeCallback stamps the time
 * and posts the first tick.
 */
package com.branelia.fragment;

import android.annotation.TargetApi;
import android.os.Build;

import com.belbebex.guaeng.R;

/**
 * RegisterFragment 倒计时Runnable
 */
class CountdownRunnable implements Runnable {
    
    final RegisterFragment fragment;
    
    CountdownRunnable(RegisterFragment fragment) {
        this.fragment = fragment;
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        if (!fragment.requesting) {
            // Whole seconds left of a 60-second window; for example, 12.5 s after lastClickTime
            // gives 60 - 12 = 48.
            int second = 60 - (int) ((System.currentTimeMillis() - fragment.lastClickTime) / 1000);
            if (second > 0) {
                fragment.getVerCodeButton.setText(fragment.getActivity().getString(R.string.reget_vercode) + second);
                // Reposts delayTask one second later; the loop stops at zero, and it also stops
                // while requesting is true, since no branch reposts then.
                fragment.getHandler().postDelayed(fragment.delayTask, 1000);
            } else {
                fragment.getVerCodeButton.setText(fragment.getActivity().getString(R.string.reget_vercode));
                fragment.getVerCodeButton.setEnabled(true);
                fragment.getVerCodeButton.setTextColor(fragment.getResources().getColor(R.color.get_vercode_text_color1));
            }
        }
    }
}
