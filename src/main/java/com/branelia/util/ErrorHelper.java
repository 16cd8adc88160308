/*
 * Reacts to IOExceptions whose text contains ENOSPC by posting a ToastRunnable to the app handler;
 * showToastSafely shows a toast only on the currently resumed activity.
 */
package com.branelia.util;

import com.branelia.BraneliaApp;
import com.cyrerex.lib.utils.ToastUtils;

import java.io.IOException;

public class ErrorHelper {

    public static void handleIoException(Exception e) {
        if (e != null && e instanceof IOException) {
            String msg = e.toString();
            // no space left on device
            if (msg.indexOf("ENOSPC") != -1) {
                BraneliaApp.getHandler().post(new ToastRunnable());
            }
        }
    }

    static void showToastSafely(String msg) {
        // With no resumed activity, the message is dropped.
        if (AppActivityManager.getInstance().getResumedActivity() != null) {
            ToastUtils.showToast(AppActivityManager.getInstance().getResumedActivity(), msg);
        }
    }
}
