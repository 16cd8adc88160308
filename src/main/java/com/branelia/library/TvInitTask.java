/*
 * Background task that fetches what the current caption of HDTVConnectActivity needs.
 * doInBackground downloads the grammar file into the grammar cache and registers its id with the
 * activity. It then has the word and word-MP3 managers fetch the caption's words. onPostExecute
 * hides loading on the UI thread.
 */
package com.branelia.library;

import android.os.AsyncTask;

import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.WordDownloadManager;
import com.branelia.manager.WordMp3CacheManager;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.ArrayList;

class TvInitTask extends AsyncTask<String, Object, Void> {

    final HDTVConnectActivity activity;


    TvInitTask(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    protected Void downloadResources(String... params) {
        // 开始从服务器中下载文件
        GyLog.d("--------------------------------------------------------------InitTask start");
        // The local path comes from the cache manager for the same url, so the downloaded file
        // lands where that cache looks for it.
        String localGrammarFilePath = GrammarCacheManager.getInstance().getGrammarFilePath(activity.captionModel.gramUrl);
        HttpUtils.getInstance().downloadFile(activity.captionModel.gramUrl, localGrammarFilePath, null, null);
        ArrayList<String> grammarList = new ArrayList<>();
        grammarList.add(activity.captionModel.grammarId);
        // The activity receives a list holding just this caption's grammar id.
        activity.setGrammars(grammarList);

        // The managers take lists, so the single caption is wrapped in a one-element list.
        ArrayList models = new ArrayList<>();
        models.add(activity.captionModel);
        WordDownloadManager.getInstance().downloadCaptionWords(models);
        WordMp3CacheManager.getInstance().cacheWordMp3(activity.captionModel);

        return null;
    }

    protected void handleResult(Void v) {
        // Runs on the UI thread after doInBackground returns; v is always null.
        activity.showLoading(false);
    }

    @Override
    protected Void doInBackground(String... strings) {
        return downloadResources(strings);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleResult(aVoid);
    }
}
