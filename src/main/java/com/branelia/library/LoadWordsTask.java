/*
 * Loads the word list for the follow-word level in the background and prepares each word's
 * resources. Loading is shown before the task starts. The background step fetches the words for
 * activity.extraData and, for each word, takes the grammar name from its ASR path and downloads
 * the grammar file if it is not cached. It also queues the word's audio and preloads its photo,
 * then hands the grammar names to the activity. On the main thread it shows the word at wordIndex,
 * or a toast when no words came back.
 */
package com.branelia.library;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.WordsBean;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.ImageProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LoadWordsTask extends AsyncTask<Void, Void, Integer> {
    /**
     * Handler() binds to the looper of the thread that builds the task, so download messages are
     * handled there and can cancel this task.
     */
    Handler handler = new GrammarDownloadHandler(this);
    final FrogFollowWordActivity activity;

    LoadWordsTask(FrogFollowWordActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        activity.showLoading(true);
    }

    protected Integer loadWords(Void...voids) {
        // Clearing first means a failed or empty fetch leaves an empty list, which leads to the
        // no-answer toast.
        activity.wordsList.clear();
        ArrayList<String> grammars = new ArrayList<>();
        BaseListRsp<WordsBean> baseListRsp = RetrofitClient.getSync(RetrofitClient.getOtherApis().getTiaowaLevelWords(activity.extraData));
        if (baseListRsp != null && baseListRsp.isSuccess() && baseListRsp.getList() != null) {
            activity.wordsList = baseListRsp.getList();

            int wordSize = activity.wordsList.size();
            GyLog.d("FrogFollowWordActivity", "------- wordsList.size() --------" + wordSize);
            for (int i = 0; i < wordSize; i++) {
                WordsBean wordsBean = activity.wordsList.get(i);
                // Keeps the text after the last "/": "x/y/apple" gives "apple". With no "/" the
                // index is -1 + 1 = 0 and the whole string is kept.
                String wordAsr = wordsBean.getWord_asr().substring(wordsBean.getWord_asr().lastIndexOf("/") + 1);
                grammars.add(wordAsr);

                final String fileName = GrammarCacheManager.getInstance().getGrammarFilePath(wordsBean.getWord_asr());
                File file = new File(fileName);
                // Only missing files are downloaded; failures come back through the handler.
                if (!file.exists()) {
                    HttpUtils.getInstance().downloadFile(wordsBean.getWord_asr(), fileName, handler, null);
                }

                String wordDis = wordsBean.getWord_key();
                WordMp3CacheManager.getInstance().cacheWordMp3(wordDis);

                ImageProxy.loadImage(wordsBean.getPhoto(), null, null);
            }
        }
        // The grammar list is set even when the fetch failed, and is then empty.
        activity.setGrammars(grammars);
        return -1;
    }

    protected void handleResult(Integer result) {
        activity.showLoading(false);

        if (result == null || result.intValue() == -1) {
            if (activity.wordsList.size() > 0) {
                activity.mWordsShowLayout.setVisibility(View.VISIBLE);
                // Shows the word at wordIndex, so that index must be inside the newly loaded list.
                activity.showWord(activity.wordsList.get(activity.wordIndex));
            } else {
                activity.showToast(activity.getString(R.string.notify_no_answer_and_question));
            }
            return;
        }

        //错误，显示提示文本并返回
        activity.showToast(StringUtils.getStringRes(R.string.app_str1020));
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return loadWords(voids);
    }

    @Override
    protected void onPostExecute(Integer o) {
        handleResult(o);
    }
}
