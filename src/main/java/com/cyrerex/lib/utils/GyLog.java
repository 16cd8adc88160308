/*
 * Debug logging that writes to Logcat under one app tag and copies messages to OnlineLogManager. d
 * and e return at once when AppConfig.debugEnabled is false, join their arguments with spaces and
 * pass the text to logd or loge. Those two add a timestamp prefix and, when online logging is
 * enabled and the manager reports a non-zero open time, add the line to the online log.
 */
package com.cyrerex.lib.utils;

import android.util.Log;

import com.branelia.AppConfig;
import com.branelia.manager.OnlineLogManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GyLog {
    // 是否在日志前显示时间
    private static final boolean SHOW_TIME = true;
    private static final String APP_TAG = "BraneliaApp";

    public static void d(String... arg) {
        if (!AppConfig.debugEnabled) {
            return;
        }
        if (arg == null || arg.length == 0) {
            return;
        }
        if (arg.length == 1)
            logd(APP_TAG, arg[0]);
        else {
            // Arguments are joined with single spaces, but no space is added while the buffer is
            // still empty, so d("", "x") logs "x" and d("a", "b") logs "a b".
            StringBuffer strBuffer = new StringBuffer(arg[0]);
            for (int i = 1, j = arg.length; i < j; i++) {
                if (strBuffer.length() > 0)
                    strBuffer.append(" ");
                strBuffer.append(arg[i]);
            }
            logd(APP_TAG, strBuffer.toString());
        }
    }

    public static void dformat(String format, Object... args) {
        if (!AppConfig.debugEnabled) {
            return;
        }
        // The debug check comes first so that the string is not formatted when logging is off.
        d(String.format(format, args));
    }

    public static void e(String... arg) {
        if (!AppConfig.debugEnabled) {
            return;
        }
        if (arg == null || arg.length == 0) {
            return;
        }
        if (arg.length == 1)
            loge(APP_TAG, arg[0]);
        else {
            StringBuffer strBuffer = new StringBuffer(arg[0]);
            for (int i = 1, j = arg.length; i < j; i++) {
                if (strBuffer.length() > 0)
                    strBuffer.append(" ");
                strBuffer.append(arg[i]);
            }
            loge(APP_TAG, strBuffer.toString());
        }

    }

    private static String getCurrentTime() {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat();
        // Month-day and time to the millisecond, ending with a space that separates it from the
        // message.
        sdf.applyPattern("MM-dd HH:mm:ss.SSS ");
        String date = sdf.format(today);
        if (SHOW_TIME)
            return date;
        return "";
    }

    private static void logd(String tag, String msg) {
        msg = getCurrentTime() + msg;
        // Debug messages go to Logcat at info level, not debug level.
        Log.i(tag, msg);
        if (AppConfig.onlineLogEnabled) {
            // A zero open time means the online log has not been opened, so nothing is queued.
            if (OnlineLogManager.getInstance().getOpenTime() != 0) {// 已经开启
                OnlineLogManager.getInstance().addLog(msg);
            }
        }
    }

    private static void loge(String tag, String msg) {
        msg = getCurrentTime() + msg;
        Log.e(tag, msg);
        if (AppConfig.onlineLogEnabled) {
            if (OnlineLogManager.getInstance().getOpenTime() != 0) {// 已经开启
                OnlineLogManager.getInstance().addLog(msg);
            }
        }
    }

}
