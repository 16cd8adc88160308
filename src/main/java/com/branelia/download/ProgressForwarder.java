/*
 * Maps PCM-joining progress into the first 30 percent of Mp4MergeTask's scale. It writes the
 * task's currentProgress and reports it through the task's de-duplicating reportProgress.
 */
package com.branelia.download;

import com.branelia.util.ProgressListener;

class ProgressForwarder implements ProgressListener {
    final Mp4MergeTask task;
    ProgressForwarder(Mp4MergeTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int max, int progress) {
        if (progress > max) {
            progress = max;
        }

        // PCM合成阶段占总进度的30%
        task.currentProgress = task.stageStart + (int)((float)0.3 * task.maxProgress * progress / max);
        task.reportProgress(task.resultListener, task.maxProgress, task.currentProgress);
    }
}
