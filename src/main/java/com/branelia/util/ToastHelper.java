package com.branelia.util;

import com.branelia.BraneliaApp;

/**
 * Short notices for the child over whatever screen is in front.
 */
public class ToastHelper {

    /**
     * May be called from any thread: the toast is shown on the main thread, over the resumed
     * screen; nothing is shown when no screen is resumed.
     */
    public static void showInfo(final String msg) {
        BraneliaApp.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ErrorHelper.showToastSafely(msg);
            }
        });
    }
}
