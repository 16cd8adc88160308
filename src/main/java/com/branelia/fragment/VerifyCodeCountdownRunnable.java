/*
 * Self-reposting countdown for the get-code button. Each tick shows how many seconds of the
 * 60-second wait remain. At zero it restores the plain label, re-enables the button and resets its
 * color.
 */
package com.branelia.fragment;

import android.annotation.TargetApi;

import com.belbebex.guaeng.R;

class VerifyCodeCountdownRunnable implements Runnable {
    final ResetFragment fragment;

    VerifyCodeCountdownRunnable(ResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @TargetApi(11)
    public void run() {
        // While requesting is set, the tick ends without reposting, so the countdown halts.
        if (fragment.requesting) {
            return;
        }

        // For example, 12.5 s after lastClickTime, integer division gives 12, so 48 is shown and
        // the task reposts in 1000 ms.
        int second = 60 - (int) ((System.currentTimeMillis() - fragment.lastClickTime) / 1000);
        if (second > 0) {
            fragment.getVerCodeButton.setText(fragment.getActivity().getString(R.string.reget_vercode) + String.valueOf(second));
            fragment.getHandler().postDelayed(fragment.delayTask, 1000);
        } else {
            fragment.getVerCodeButton.setText(fragment.getActivity().getString(R.string.reget_vercode));
            fragment.getVerCodeButton.setEnabled(true);
            fragment.getVerCodeButton.setTextColor(fragment.getResources().getColor(R.color.get_vercode_text_color1));
        }
    }
}
