/*
 * Builds one lesson's MP4 off the main thread. It joins caption voices into PCM, writes a 32 kHz
 * PCM copy, encodes that to MP3, downloads the silent lesson video if needed, and combines video
 * and MP3 into the output file. Each stage sets stageStart and currentProgress on a 0 to
 * maxProgress scale, and ProgressForwarder reads these during the first stage. The result code is
 * 1 for success, -1 for failure and -2 for cancellation. onPostExecute turns it into onSuccess
 * with the output path, or onFailed.
 */
package com.branelia.download;

import android.os.AsyncTask;

import com.branelia.AppEnvironment;
import com.branelia.manager.DownloadFileManager;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.util.FileUtils;
import com.branelia.util.Mp4Utils;
import com.belbebex.sdk.utils.LameUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;

public class Mp4MergeTask extends AsyncTask<Void, Integer, Integer>{

    long lessonIdValue;
    /**
     * Despite its name, this holds the output MP4 path from Mp4Utils.buildMp4Name. It is set in
     * mergeLesson and passed to onSuccess.
     */
    private String lessonId;
    private HDLessonInfoModel lesson;
    private String workDir;

    int maxProgress = 100;
    /**
     * Progress value where the current stage begins; ProgressForwarder adds the stage's share to
     * it.
     */
    int stageStart = 0;
    int currentProgress;
    Mp4ResultListener resultListener;

    public Mp4MergeTask(long lessonId, HDLessonInfoModel lesson, String workDir, Mp4ResultListener resultListener) {
        lessonIdValue = lessonId;
        this.lesson = lesson;
        this.workDir = workDir;
        this.resultListener = resultListener;
    }

    /**
     * 该方法用于代替setProgress，防止反更新过于频繁
     */
    private int lastReportedProgress = -1;
    /**
     * Skips the call when the value equals the last one sent. For example, two PCM callbacks that
     * both map to 15 produce one onProgress. The starting value of -1 lets a first report of 0
     * through.
     */
    void reportProgress(Mp4ResultListener listener, int maxProgress, int currentProgress) {
        if (listener != null && lastReportedProgress != currentProgress) {
            lastReportedProgress = currentProgress;
            GyLog.d("MakeMp4Task", "setProgress("+maxProgress+", "+currentProgress+")");
            listener.onProgress(maxProgress, currentProgress);
        }
    }

    private void reportFailed(Mp4ResultListener listener) {
        if (listener != null) {
            GyLog.d("MakeMp4Task", "setResultFailed:");
            listener.onFailed();

        }
    }

    private void reportSuccess(Mp4ResultListener listener, String resultTile) {
        if (listener != null) {
            GyLog.d("MakeMp4Task","setResultSuccess:"+resultTile);
            listener.onSuccess(resultTile);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return mergeLesson(params);
    }

    protected Integer mergeLesson(Void... params) {
        lessonId = Mp4Utils.buildMp4Name(lessonIdValue, lesson, workDir);
        String pcmPath = Mp4Utils.buildPcmName(lessonIdValue, lesson.lessonId);
        String mp3Path = pcmPath.replace(".pcm", ".mp3");
        try {
            // 已合成过的直接返回
            if (FileUtils.fileExists(lessonId)) {
                return 1;
            }
            if (isCancelled()) {
                return -2;
            }
            GyLog.d("MakeMp4Task", "开 始合成Pcm ...");
            stageStart = 0;
            // Stage one covers 0 to 30, reported through ProgressForwarder; any result other than
            // 1 fails the task.
            if (Mp4Utils.joinCaptionVoices2(lessonIdValue, lesson, new ProgressForwarder(this)) != 1) {
                return -1;
            }
            LameUtils lameUtils = new LameUtils();
            GyLog.d("MakeMp4Task", "开始 PCM转码32KHz...");
            // Stage two starts at 30 and reports 50 once the _32.pcm file is written.
            stageStart = (int) (maxProgress * 0.3F);
            String pcm32Path = pcmPath.replace(".pcm", "_32.pcm");
            lameUtils.duplicateSamples(pcmPath, pcm32Path);
            currentProgress = (int) (maxProgress * 0.5F);
            reportProgress(resultListener, maxProgress, currentProgress);
            if (isCancelled()) {
                return -2;
            }
            GyLog.d("MakeMp4Task", "开始 PCM转码MP3 ...");
            stageStart = (int) (maxProgress * 0.5F);
            // Any old MP3 is removed before encoding, and the 32 kHz PCM is deleted once the MP3
            // is written; progress then reaches 70.
            FileUtils.deleteFile(mp3Path);
            lameUtils.convertPcmToMp3(pcm32Path, mp3Path, 32000, 1);
            FileUtils.deleteFile(pcm32Path);
            currentProgress = (int) (maxProgress * 0.7F);
            reportProgress(resultListener, maxProgress, currentProgress);
            if (isCancelled()) {
                return -2;
            }
            GyLog.d("MakeMp4Task", "开始 下载无声视频 ...");
            stageStart = (int) (maxProgress * 0.7F);
            // The video is cached under the videos dir by its URL and downloaded only when
            // missing. The file is then checked again because the download's return value is not
            // examined.
            String videoPath = DownloadFileManager.getInstance().getLocalPath(AppEnvironment.getVideosDir(), lesson.videoUrl);
            if (!FileUtils.fileExists(videoPath)) {
                HttpUtils.getInstance().downloadFile(lesson.videoUrl, videoPath, null, null);
            }
            if (!FileUtils.fileExists(videoPath)) {
                return -1;
            }
            currentProgress = (int) (maxProgress * 0.8F);
            reportProgress(resultListener, maxProgress, currentProgress);
            if (isCancelled()) {
                return -2;
            }
            GyLog.d("MakeMp4Task", "开始 音频与无声MP4合成 ...");
            stageStart = (int) (maxProgress * 0.8F);
            // Success needs both a return of 1 from combineMp4Mp3 and an existing output file.
            if (Mp4Utils.combineMp4Mp3(videoPath, mp3Path, lessonId) != 1) {
                return -1;
            }
            if (!FileUtils.fileExists(lessonId)) {
                return -1;
            }
            currentProgress = maxProgress;
            reportProgress(resultListener, maxProgress, currentProgress);
            return 1;
        } finally {
            // 清理中间文件
            FileUtils.deleteFile(pcmPath);
            FileUtils.deleteFile(mp3Path);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        deliverResult(result);
    }

    /**
     * When the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so this
     * runs only for finished runs. Results of -1, -2 and null all become onFailed.
     */
    protected void deliverResult(Integer result) {
        super.onPostExecute(result);
        if (result != null && result == 1 && resultListener != null) {
            reportSuccess(resultListener, lessonId);
        } else if (resultListener != null) {
            reportFailed(resultListener);
        }
    }
}
