/*
 * Permission-granted handler for MainActivityDemo that chooses its action by request code.
 */
package com.branelia.library;

import com.branelia.AppEnvironment;
import com.cyrerex.lib.ui.BasePermissionActivity;

/**
 * 权限请求回调
 */
class MainPermissionListener implements BasePermissionActivity.OnPermissionListener {

    final MainActivityDemo activity;

    MainPermissionListener(MainActivityDemo activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(int requestCode) {
        // Codes 1 and 2 both lead to initListeners, and only code 2 first initializes
        // AppEnvironment. Code 3 finishes the activity and kills the process. Other codes are
        // ignored.
        if (requestCode == 1 || requestCode == 2) {
            if (requestCode == 2) {
                AppEnvironment.init(activity.getApplicationContext());
            }
            activity.initListeners();
        } else if (requestCode == 3) {
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
