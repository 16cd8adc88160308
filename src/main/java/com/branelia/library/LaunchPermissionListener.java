/*
 * Reacts to granted permission requests on HDLaunchActivity and chooses an action by request code.
 */
package com.branelia.library;

import com.branelia.AppEnvironment;
import com.cyrerex.lib.ui.BasePermissionActivity;

class LaunchPermissionListener implements BasePermissionActivity.OnPermissionListener {

    final HDLaunchActivity activity;

    LaunchPermissionListener(HDLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(int requestCode) {
        // Code 1 only starts the splash countdown; code 2 first initialises AppEnvironment with
        // the application context.
        if (requestCode == 1) {
            activity.startSplashCountdown();
        } else if (requestCode == 2) {
            AppEnvironment.init(activity.getApplicationContext());
            activity.startSplashCountdown();
        } else if (requestCode == 3) {
            // Code 3 finishes the activity and then kills this process; any other code is ignored.
            activity.finish();
            // 杀死进程 直接退出系统
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
