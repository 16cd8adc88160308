/*
 * Runnable that finishes the LoginActivity it holds when it runs, which closes the login screen.
 */
package com.branelia.library;

/**
 * 关闭登录页面
 */
class FinishActivityRunnable3 implements Runnable {
    final LoginActivity activity;

    FinishActivityRunnable3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
