/*
 * Turns messages from the grammar download into task progress reports, which make LessonLoadTask
 * cancel itself.
 */
package com.branelia.fragment;

import android.os.Handler;
import android.os.Message;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class GrammarDownloadHandler extends Handler {

    final LessonLoadTask task;

    GrammarDownloadHandler(LessonLoadTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what codes 2 and 4 are handled; any other message is ignored.
        switch (msg.what) {
            case 2:
                // The error text builds up across failures in the task's shared buffer, so the log
                // holds all earlier failures too.
                task.errorLog.append(task.fragment.getString(R.string.download_grammer_fail) + msg.obj);
                GyLog.e(task.errorLog.toString());
                task.reportProgress(task.failProgress);
                break;
            case 4:
                task.reportProgress(task.retryProgress);
                break;
        }
    }
}
