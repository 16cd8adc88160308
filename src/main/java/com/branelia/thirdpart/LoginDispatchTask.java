/*
 * Runnable that hands control back to ThirdPartActivity.dispatchLogin; onResume posts it with a
 * delay on the first resume.
 */
package com.branelia.thirdpart;

class LoginDispatchTask implements Runnable {

    final ThirdPartActivity activity;

    LoginDispatchTask(ThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dispatchLogin();
    }
}
