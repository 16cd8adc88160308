package com.branelia.fragment;

import android.app.ActivityManager;
import android.content.Context;

import com.branelia.AppEnvironment;
import com.branelia.AppParams;

/**
 * Clears the stored user, then asks the system to restart the app package.
 */
class RestartAppRunnable implements Runnable {
    final SettingsFragment fragment;

    RestartAppRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppParams.getInstance().setUser2(null);
        // Saved before the restart call so the cleared user is persisted.
        AppParams.getInstance().saveAppParams2();
        ActivityManager am = (ActivityManager)fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        am.restartPackage(AppEnvironment.packageName);
    }
}
