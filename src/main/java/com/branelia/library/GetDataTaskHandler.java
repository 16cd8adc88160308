/*
 * Cancels the card-loading task when asked. Message code 2 logs the failure together with the
 * message's object and then cancels. Code 4 cancels without logging, and any other code is
 * ignored.
 */
package com.branelia.library;

import android.os.Handler;
import android.os.Message;

import com.cyrerex.lib.utils.GyLog;

class GetDataTaskHandler extends Handler {
    GetDataTaskHandler(LoadCardsTask task) {

        this.task = task;

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            GyLog.e("PlayReadActivity GetDataTask 下载grammar失败：" +msg.obj);
            task.cancel(true);
        } else if (msg.what == 4) {
            task.cancel(true);
        }
    }
    final LoadCardsTask task;
}
