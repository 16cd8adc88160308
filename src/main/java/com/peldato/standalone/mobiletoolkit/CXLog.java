package com.peldato.standalone.mobiletoolkit;

import android.util.Log;

/**
 * Log calls of the toolkit, passed to android.util.Log under the caller's tag.
 */
class CXLog {

    static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
