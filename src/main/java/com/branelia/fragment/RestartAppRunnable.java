package com.branelia.fragment;

import android.content.Context;
import android.content.Intent;

import com.branelia.AppEnvironment;
import com.branelia.AppParams;

/**
 * Clears the stored user, then relaunches the app in a fresh task and ends this process, so the
 * new process reads the chosen server again.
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
        Context context = fragment.getActivity();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(AppEnvironment.packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
