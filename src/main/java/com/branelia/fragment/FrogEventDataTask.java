/*
 * Background task that loads the frog event's questions. It first preloads the welcome response.
 * Only if that succeeded does it fetch the question list, download any missing grammar files,
 * cache word audio and pictures, and fill the shared static HDFrogEventFragment.questions. It then
 * hands the grammar names to the parent activity. The Integer result is null when the welcome step
 * failed, -1 on success and -2 when the parent is not a RecognizeSpeechActivity. On the UI thread,
 * showResult turns that result and the question count into either askReady or a toast, while
 * onCancelled clears the list and reports a data error.
 */
package com.branelia.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.UserApi;
import com.branelia.network.model.HDGrammarModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.QuestionListRsp;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.ImageProxy;

import java.io.File;
import java.util.ArrayList;

class FrogEventDataTask extends AsyncTask<Void, Integer, Integer> {
    /**
     * The handler is given to each grammar download, so a reported failure cancels this task
     * through FrogEventDataHandler.
     */
    Handler handler = new FrogEventDataHandler(this);
    final HDFrogEventFragment fragment;

    FrogEventDataTask(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.showLoading(true);
    }

    protected Integer doInBackground(Void... params) {

        // Stays null when the welcome step does not succeed; showResult then relies only on the
        // question count.
        Integer result = null;
        GyLog.e("-------------------------GetDataTask  doInBackground start-------------------------------");

        // Runs synchronously on this background thread; welcomeRsp is the static field that
        // FrogEventWelcomeCallback sets on success.
        HDFrogEventFragment.preloadWelcome();

        if (HDFrogEventFragment.welcomeRsp != null && HDFrogEventFragment.welcomeRsp.isSuccess()) {

            // The shared list is emptied before refilling, so questions from an earlier load don't
            // mix with this one.
            HDFrogEventFragment.questions.clear();
            ArrayList<String> grammarNames = new ArrayList<String>();
            // get questions /////////////////////////////////////////////////////////////
            UserApi.checkRelogin();
            QuestionListRsp questionListRsp = RetrofitClient.getSync(RetrofitClient.getOtherApis().getTiaowaWords_v6());
            GyLog.e("-------questionListRsp --------------- \n" + questionListRsp);

            if (questionListRsp != null && questionListRsp.isSuccess() && questionListRsp.getQuestions() != null) {
                ArrayList<HDQuestionModel> questionList = questionListRsp.getQuestions();
                GyLog.e("-------questionListRsp.getQuestions() --------------- \n" + questionListRsp.getQuestions());
                int totalQuestionCount = questionList.size();
                GyLog.e("-------questionList.size() ---------------" + totalQuestionCount);
                for (int i = 0; i < totalQuestionCount; i++) {
                    // Questions with an empty grammar path are skipped entirely: they are not
                    // downloaded, cached or added to the list.
                    if (!TextUtils.isEmpty(questionList.get(i).grammar.filePath)) {
                        HDGrammarModel grammarModel = questionList.get(i).grammar;
                        if (TextUtils.isEmpty(grammarModel.fileName)) {
                            // When no file name is given, it is taken as the text after the last
                            // slash; for example "x/y/g1.abnf" gives "g1.abnf", and a path with no
                            // slash is used whole.
                            String grammar = grammarModel.filePath.substring(grammarModel.filePath.lastIndexOf("/") + 1);
                            grammarModel.fileName = grammar;
                        }
                        grammarNames.add(grammarModel.fileName);
                        GyLog.d("download grammar:" + grammarModel.filePath);
                        // 下载语法文档
                        String grammarPath = GrammarCacheManager.getInstance().getGrammarFilePath(grammarModel.filePath);
                        File grammarFile = new File(grammarPath);
                        // A grammar file is downloaded again when it is missing or its size
                        // differs from fileSize, so a partial file is replaced.
                        if (!grammarFile.exists() || grammarFile.length() != grammarModel.fileSize) {
                            HttpUtils.getInstance().downloadFile(grammarModel.filePath, grammarPath, handler, null);
                        }

                        // 缓存单词音频////////////////////////////////////////////////////////////
                        String word = questionList.get(i).english;
                        WordMp3CacheManager.getInstance().cacheWordMp3(word);

                        // The picture is loaded into the image cache ahead of time; the listener
                        // holds this task.
                        ImageProxy.loadImage(questionList.get(i).picture.filePath, new FrogEventImageLoadListener(this)
                        );

                        // A question is added only after its grammar, audio and picture loading
                        // have been requested.
                        HDFrogEventFragment.questions.add(questionList.get(i));
                    }
                }
            }
            GyLog.e("-------questions.size() ---------------" + HDFrogEventFragment.questions.size());
            // setGrammars exists only on RecognizeSpeechActivity; with any other parent the
            // grammar names are not delivered and the result is -2.
            if (fragment.getParentActivity() instanceof RecognizeSpeechActivity) {
                ((RecognizeSpeechActivity) fragment.getParentActivity()).setGrammars(grammarNames);
                result = -1; // ok
            } else {
                result = -2;
            }
        }

        return result;
    }

    /**
     * Runs instead of onPostExecute once the task is cancelled. The loading view is hidden and the
     * shared questions are dropped, so a half-loaded list is never used, and the toast is shown
     * only while the fragment is active.
     */
    protected void onCancelled() {
        super.onCancelled();
        fragment.showLoading(false);
        HDFrogEventFragment.questions.clear();
        if (fragment.isFragmentActive()) {
            fragment.showToast(R.string.notify_data_error);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected void showResult(Integer result) {
        fragment.showLoading(false);
        if (fragment.isFragmentActive()) {
            // -2 is checked first, so a wrong parent activity shows its own message even when
            // questions were loaded. A null or -1 result falls through to the question count: a
            // non-empty list starts the ready prompt, and an empty one shows the no-question
            // toast.
            if (result != null && result == -2) {
                fragment.showToast(StringUtils.getStringRes(R.string.app_str1020));
            } else if (HDFrogEventFragment.questions.size() > 0) {
                fragment.askReady();
            } else {
                fragment.showToast(fragment.getString(R.string.notify_no_answer_and_question));
            }
        }
    }
}
