/*
 * Reacts to grammar download messages for a word-loading task. A "what" value of 2 logs the
 * failure with the message object and cancels the task, a value of 4 cancels it silently, and
 * other values are ignored.
 */
package com.branelia.library;

import android.os.Handler;
import android.os.Message;

import com.cyrerex.lib.utils.GyLog;

class GrammarDownloadHandler extends Handler {
    final LoadWordsTask task;

    GrammarDownloadHandler(LoadWordsTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 2:
                GyLog.e("FrogEventFragment GetDataTask \u4e0b\u8f7dgrammar\u5931\u8d25\uff1a" + msg.obj);
                // Cancelling with true also interrupts the background thread if loadWords is still
                // running.
                task.cancel(true);
                break;
            case 4:
                task.cancel(true);
                break;
            default:
                break;
        }
    }
}
