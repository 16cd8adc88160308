/*
 * Runnable that makes MainActivityDemo request its app permissions when it runs.
 */
package com.branelia.library;

/**
 * 启动，请求权限
 */
class MainInitRunnable implements Runnable {
    final MainActivityDemo activity;

    MainInitRunnable(MainActivityDemo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestAppPermissions();
    }
}
