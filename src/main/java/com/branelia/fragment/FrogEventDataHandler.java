/*
 * Handler that receives download status messages for FrogEventDataTask and cancels the task on the
 * codes it handles; any other message code is ignored.
 */
package com.branelia.fragment;

import android.os.Handler;
import android.os.Message;

import com.cyrerex.lib.utils.GyLog;

class FrogEventDataHandler extends Handler {
    final FrogEventDataTask task;

    FrogEventDataHandler(FrogEventDataTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 2 is logged as a grammar download failure, together with msg.obj, and then the
            // whole data task is cancelled.
            case 2:
                GyLog.e("FrogEventFragment GetDataTask 下载grammar失败：" + msg.obj);
                task.cancel(true);
                break;

            // Code 4 cancels the task without logging anything.
            case 4:
                task.cancel(true);
                break;
        }
    }
}
