/*
 * Downloads a song sheet for offline use. It fetches the sheet's song list from the server, caches
 * the response, and then, for each song, downloads the MP3 and fetches its caption list. Progress
 * is counted in steps and passed to DownloadListener on the UI thread. The end result is shown as
 * a toast on the activity and passed to the listener as 1 or -1.
 */
package com.branelia.download;

import android.os.AsyncTask;

import com.branelia.AppEnvironment;
import com.branelia.cache.CachePathUtils;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.api.RadioApi;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.MooerSheetInfoRsp;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;

import java.io.IOException;

public class SheetSongDownloadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Cleared in onPostExecute and onCancelled, so the task does not keep the activity after it
     * ends.
     */
    private BaseFragmentActivity activity;
    private boolean cancelled = false;
    private int totalSteps;
    private int currentStep;
    private DownloadListener listener;

    public SheetSongDownloadTask(BaseFragmentActivity activity, DownloadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {

        // Only params[0], the sheet id, is used.
        if (params == null || params.length == 0) {
            return -1;
        }
        String sheetId = params[0];

        MooerSheetInfoRsp response = null;
        try {
            // The call runs synchronously on the background thread. An IOException leaves response
            // null, and the task returns -1.
            response = RetrofitClient
                    .getOtherApis().getSheetSongList_v6(sheetId)
                    .execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response == null || response.getSonglist() == null) {
            return -1;
        }

        //先把MooerSheetInfoRsp的内容缓存
        MooerCacheManager.getInstance().cacheSheetSongList(sheetId, response);

        // For example, 3 songs give 3*2+1 = 7 steps. Step 1 is reported right away, and each song
        // adds two, ending at 7.
        totalSteps = response.getSonglist().size()*2 + 1; //下载mp3和获取歌词分别是两个小任务，然后再加下载开始前的向服务器查询歌曲列表
        currentStep = 1;
        publishProgress(currentStep++);
        //要下载的数据
        for (int i = 0; i < response.getSonglist().size(); i++) {

            //下载mp3
            MooerSongModel songInfo = response.getSonglist().get(i);
            String url = songInfo.filePath; //歌曲mp3
            GyLog.d("download song mp3:"+ songInfo.songId +", "+url);
            // Saved as songs dir + MD5 of the URL + ".dat", so the same URL always maps to the
            // same file.
            String targetFileName = CachePathUtils.getDatFileName(AppEnvironment.getSongsDir(), url);
            boolean result = HttpUtils.getInstance().downloadFile(url, targetFileName, null, null);
            // The first failed download or missing caption list stops the task with -1, and files
            // already downloaded are kept.
            if (!result) {
                return -1;
            }
            publishProgress(currentStep++);

            //获取歌词
            if (RadioApi.getSongCaptionList(songInfo.songId) == null) {
                return -1;
            }
            publishProgress(currentStep++);
        }
        return 1;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            // Passed as (current, total), matching DownloadListener.onProgress.
            listener.onProgress(values[0], totalSteps);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // A null result counts as failure and is sent to the listener as -1.
        if (result == null || result != 1) {
            this.activity.showToast("下载完成失败");
        } else {
            this.activity.showToast("下载完成");
        }
        if (listener != null) {
            listener.onDownloadResult(result ==  null ?-1:result);
        }

        this.activity = null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancelled = true;
        this.activity = null;
    }
}
