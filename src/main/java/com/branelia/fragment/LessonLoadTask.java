/*
 * Loads one lesson for the speak screen on a background thread, then updates the fragment on
 * completion. loadLesson merges cached lesson details into the fragment, downloads grammar files
 * for each caption, queues word and video downloads, and hands grammar ids to the activity.
 * Grammar download messages come back through GrammarDownloadHandler, which calls reportProgress;
 * any progress value other than successProgress cancels the task. Results are 1 for success, -1
 * for a missing grammar file, or null when there is no activity or the task was cancelled.
 */
package com.branelia.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.db.WordDbManager;
import com.branelia.manager.DownloadFileManager;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.WordDownloadManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.util.DateUtils;
import com.branelia.util.FileUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.ArrayList;

class LessonLoadTask extends AsyncTask<String, Integer, Integer> {
    final SpeakPartFragment fragment;
    /**
     * Progress codes; onLoadProgress treats any value other than successProgress as failure, so
     * both failProgress and retryProgress cancel the task.
     */
    int successProgress = 1;
    int failProgress = -2;
    int retryProgress = -3;
    StringBuffer errorLog = new StringBuffer();
    /**
     * Created with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that builds the task.
     */
    private Handler downloadHandler = new GrammarDownloadHandler(this);

    LessonLoadTask(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(String... params) {
        return loadLesson(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (fragment.isFragmentActive()) {
            fragment.showLoading(false);
            fragment.showToast(R.string.notify_load_lesson_error);
        }
    }

    protected Integer loadLesson(String... params) {
        GyLog.d("--------------------------------------------------------------InitTask start");

        RecognizeSpeechActivity activity = (RecognizeSpeechActivity) fragment.getActivity();
        if (activity != null) {

    		/* get video info */
            HDLessonInfoModel fullLessonInfoModel = LessonCacheManager.getInstance().loadLessonDetail(fragment.sceneInfoModel.sceneId, fragment.lessonInfoModel.lessonId);
            // The full detail replaces the fragment's lesson model, but the score is copied over
            // first so the existing value survives.
            if (fullLessonInfoModel != null) {
                fullLessonInfoModel.score = fragment.lessonInfoModel.score;
                fragment.lessonInfoModel = fullLessonInfoModel;
                LessonCacheManager.getInstance().setCurLessonDetail(fragment.lessonInfoModel);
            }

            //兼容新老接口
            if (fragment.sceneInfoModel.version == 2) {
                fragment.lessonInfoModel.videoPath = fragment.sceneInfoModel.videoUrl;
                fragment.lessonInfoModel.videoSize = fragment.sceneInfoModel.exReadSize;

                fragment.lessonInfoModel.startTimeV2 = DateUtils.parseTimeToMillis(fragment.lessonInfoModel.startTimeStr, 25);
                fragment.lessonInfoModel.endTimeV2 = DateUtils.parseTimeToMillis(fragment.lessonInfoModel.endTimeStr, 25);

                // Captions are only filled in when the lesson has none; they are copied from the
                // scene's list where the whole caption lies inside the lesson's range.
                if (fragment.lessonInfoModel.hdCaptionModels.size() == 0) {
                    fragment.lessonInfoModel.hdCaptionModels = new ArrayList<HDCaptionModel>();
                    for (HDCaptionModel model : fragment.sceneInfoResponse.hdCaptionModels) {
                        // Both ends are inclusive: with a lesson from 10000 to 20000, a caption
                        // from 12000 to 20000 is kept and one from 9500 to 12000 is dropped.
                        if (model.startTime >= fragment.lessonInfoModel.startTimeV2 && model.endTime <=
                                fragment.lessonInfoModel.endTimeV2) {
                            fragment.lessonInfoModel.hdCaptionModels.add(model);
                        }
                    }
                }
            }

			/* get grammar */
            for (HDCaptionModel clipModel : fragment.lessonInfoModel.hdCaptionModels) {
                if (!TextUtils.isEmpty(clipModel.gramUrl)) {
                    GyLog.d("download grammar:" + clipModel.grammarId + ", " + clipModel.gramUrl);
                    String fullPath = GrammarCacheManager.getInstance().getGrammarFilePath(clipModel.gramUrl);
                    HttpUtils.getInstance().downloadFile(clipModel.gramUrl, fullPath, downloadHandler, null);
                    // The file is checked right after downloadFile returns; if it is absent or
                    // empty, the task stops with -1 and later captions are not fetched.
                    if (!FileUtils.isNonEmptyFile(fullPath)) {
                        return -1;
                    }
                }
            }

            // Checked between stages so a cancel raised by a download failure stops the work
            // before word and video tasks are queued.
            if (isCancelled()) {
                return null;
            }

			/* check words */
            WordDbManager wordDbManager = new WordDbManager(fragment.getParentActivity());
            boolean hasNewWord = wordDbManager.hasNewWords(fragment.lessonInfoModel);
            // The database is closed right after the single query, before the result is used.
            wordDbManager.closeDB();
            if (hasNewWord) {
                WordDownloadManager.getInstance().addTask(fragment.lessonInfoModel);
            }

            DownloadFileManager.getInstance().addTask(AppEnvironment.getVideosDir(), fragment.lessonInfoModel.videoUrl);


            if (isCancelled()) {
                return null;
            }

            // Only captions with a non-empty grammar id are passed on, in caption order.
            ArrayList<String> grammars = new ArrayList<>();
            for (HDCaptionModel model : fragment.lessonInfoModel.hdCaptionModels) {
                if (!TextUtils.isEmpty(model.grammarId)) {
                    grammars.add(model.grammarId);
                }

                GyLog.d(model.getContent());
                GyLog.d(model.grammarId + " " + model.startTime + "/" + model.endTime);
                GyLog.d("--------------------------------------------------------------");
            }
            activity.setGrammars(grammars);

            return 1;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        onLessonLoaded(result);
    }

    protected void onLessonLoaded(Integer result) {
        // Loading is hidden even when the fragment is no longer active; the toast and refresh only
        // run while it is.
        fragment.showLoading(false);
        if (fragment.isFragmentActive()) {
            // A null result, or -1 from a missing grammar file, both give the error toast.
            if (result == null || result != 1) {
                fragment.showToast(R.string.notify_load_lesson_error);
            } else {
                fragment.refreshEmptyState();
                fragment.loadLesson();


                GyAnalyseProxy.onEvent(fragment.getActivity(), "StudyStory");
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onLoadProgress(values);
    }

    protected void onLoadProgress(Integer... values) {
        super.onProgressUpdate(values);

        // A null or empty values array is ignored, not treated as failure.
        if (values != null && values.length > 0 && values[0] != successProgress) {
            cancel(true);
        }
    }

    // lets the download handler reach the protected publishProgress
    void reportProgress(Integer... values) {
        publishProgress(values);
    }
}
